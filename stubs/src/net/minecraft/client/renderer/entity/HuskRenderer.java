// Stand-in for Minecraft 1.21.1; not the game's code.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.monster.Zombie;

/**
 * Lacks the game's 1.0625 husk scale-up.
 */
public class HuskRenderer extends ZombieRenderer {
    private static final ResourceLocation HUSK_TEXTURE =
            ResourceLocation.withDefaultNamespace("textures/entity/zombie/husk.png");

    public HuskRenderer(EntityRendererProvider.Context context) {
        super(context, ModelLayers.HUSK);
    }

    @Override
    public ResourceLocation getTextureLocation(Zombie entity) {
        return HUSK_TEXTURE;
    }
}
