/*
 * Draws with the stock zombie renderer; only the texture lookup is replaced, and it answers every
 * call with the vanilla zombie skin.
 */
package cn.lanvovik.empire_1777747089.entity.client;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ZombieRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.monster.Zombie;

public class ZombieLightInfantrymanRenderer extends ZombieRenderer {

    /**
     * Resolved in the default namespace, so it points at the base game's zombie texture rather
     * than a mod asset.
     */
    private static final ResourceLocation ZOMBIE_LOCATION =
            ResourceLocation.withDefaultNamespace("textures/entity/zombie/zombie.png");

    public ZombieLightInfantrymanRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    /**
     * The parameter is typed as Zombie to match the parent; the entity is ignored and the shared
     * constant returned.
     */
    @Override
    public ResourceLocation getTextureLocation(Zombie entity) {
        return ZOMBIE_LOCATION;
    }
}
