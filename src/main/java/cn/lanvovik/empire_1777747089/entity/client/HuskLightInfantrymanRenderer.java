/*
 * Draws with the stock husk renderer as is; the context goes straight to the parent, which
 * supplies model and texture.
 */
package cn.lanvovik.empire_1777747089.entity.client;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HuskRenderer;

public class HuskLightInfantrymanRenderer extends HuskRenderer {

    public HuskLightInfantrymanRenderer(EntityRendererProvider.Context context) {
        super(context);
    }
}
