/*
 * Draws with the stock zombie renderer, overriding only the texture lookup so it always returns
 * the vanilla zombie skin.
 */
package cn.lanvovik.empire_1777747089.entity.client;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ZombieRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.monster.Zombie;

public class ZombieKnightRenderer extends ZombieRenderer {

    /**
     * Built in the default namespace, so the path names the base game's zombie texture.
     */
    private static final ResourceLocation ZOMBIE_LOCATION =
            ResourceLocation.withDefaultNamespace("textures/entity/zombie/zombie.png");

    public ZombieKnightRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    /**
     * Takes any Zombie to match the parent's signature and returns the constant without reading
     * the entity.
     */
    @Override
    public ResourceLocation getTextureLocation(Zombie entity) {
        return ZOMBIE_LOCATION;
    }
}
