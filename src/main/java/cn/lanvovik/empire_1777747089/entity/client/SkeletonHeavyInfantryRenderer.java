/*
 * Draws SkeletonHeavyInfantry through the stock skeleton renderer; only the texture lookup is
 * replaced, and it returns one fixed skeleton skin.
 */
package cn.lanvovik.empire_1777747089.entity.client;

import cn.lanvovik.empire_1777747089.entity.SkeletonHeavyInfantry;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.SkeletonRenderer;
import net.minecraft.resources.ResourceLocation;

public class SkeletonHeavyInfantryRenderer extends SkeletonRenderer<SkeletonHeavyInfantry> {

    /**
     * Resolved in the default namespace, so it points at the base game's skeleton texture rather
     * than a mod asset.
     */
    private static final ResourceLocation SKELETON_LOCATION =
            ResourceLocation.withDefaultNamespace("textures/entity/skeleton/skeleton.png");

    public SkeletonHeavyInfantryRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    /**
     * Returns the same constant for every entity, whatever its state, so all of them look alike.
     */
    @Override
    public ResourceLocation getTextureLocation(SkeletonHeavyInfantry entity) {
        return SKELETON_LOCATION;
    }
}
