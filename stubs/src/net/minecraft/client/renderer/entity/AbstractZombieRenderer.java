// Stand-in for Minecraft 1.21.1; not the game's code.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.ZombieModel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.monster.Zombie;

public abstract class AbstractZombieRenderer<T extends Zombie, M extends ZombieModel<T>> extends HumanoidMobRenderer<T, M> {
    private static final ResourceLocation ZOMBIE_TEXTURE =
            ResourceLocation.withDefaultNamespace("textures/entity/zombie/zombie.png");

    /**
     * No armor models or armor layer, unlike the game's constructor.
     */
    protected AbstractZombieRenderer(EntityRendererProvider.Context context, M model) {
        super(context, model, 0.5F);
    }

    @Override
    public ResourceLocation getTextureLocation(Zombie entity) {
        return ZOMBIE_TEXTURE;
    }
}
