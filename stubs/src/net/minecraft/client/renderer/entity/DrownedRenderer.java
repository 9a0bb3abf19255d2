// Stand-in for Minecraft 1.21.1; not the game's code.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.ZombieModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.monster.*;

public class DrownedRenderer extends AbstractZombieRenderer<Drowned, ZombieModel<Drowned>> {
    private static final ResourceLocation DROWNED_TEXTURE =
            ResourceLocation.withDefaultNamespace("textures/entity/zombie/drowned.png");

    public DrownedRenderer(EntityRendererProvider.Context context) {
        // Plain ZombieModel and no outer layer; the game uses DrownedModel with one.
        super(context, new ZombieModel<>(context.bakeLayer(ModelLayers.DROWNED)));
    }

    @Override
    public ResourceLocation getTextureLocation(Zombie entity) {
        return DROWNED_TEXTURE;
    }
}
