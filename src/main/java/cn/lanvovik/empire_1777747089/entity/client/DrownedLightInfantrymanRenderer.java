/*
 * Draws with the stock drowned renderer as is; passing the context straight to the parent means
 * model and texture come from it.
 */
package cn.lanvovik.empire_1777747089.entity.client;

import net.minecraft.client.renderer.entity.DrownedRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

public class DrownedLightInfantrymanRenderer extends DrownedRenderer {

    public DrownedLightInfantrymanRenderer(EntityRendererProvider.Context context) {
        super(context);
    }
}
