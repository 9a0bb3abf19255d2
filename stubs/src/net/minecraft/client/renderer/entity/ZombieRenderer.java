// Stand-in for Minecraft 1.21.1; not the game's code.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.ZombieModel;
import net.minecraft.client.model.geom.*;
import net.minecraft.world.entity.monster.Zombie;

public class ZombieRenderer extends AbstractZombieRenderer<Zombie, ZombieModel<Zombie>> {
    public ZombieRenderer(EntityRendererProvider.Context context) {
        this(context, ModelLayers.ZOMBIE);
    }

    /**
     * Body layer only; the game's constructor also takes armor layers.
     */
    protected ZombieRenderer(EntityRendererProvider.Context context, ModelLayerLocation layer) {
        super(context, new ZombieModel<>(context.bakeLayer(layer)));
    }
}
