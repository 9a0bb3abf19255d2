/*
 * Reuses the stock husk renderer unchanged; the constructor only forwards the context to the
 * parent.
 */
package cn.lanvovik.empire_1777747089.entity.client;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HuskRenderer;

public class HuskKnightRenderer extends HuskRenderer {

    public HuskKnightRenderer(EntityRendererProvider.Context context) {
        super(context);
    }
}
