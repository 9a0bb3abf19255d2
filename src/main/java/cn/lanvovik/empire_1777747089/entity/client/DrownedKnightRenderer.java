/*
 * Reuses the stock drowned renderer unchanged; the constructor only forwards the context, so model
 * and texture are inherited.
 */
package cn.lanvovik.empire_1777747089.entity.client;

import net.minecraft.client.renderer.entity.DrownedRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

public class DrownedKnightRenderer extends DrownedRenderer {

    public DrownedKnightRenderer(EntityRendererProvider.Context context) {
        super(context);
    }
}
