/*
 * Draws SkeletonEmpireInfantry with the stock skeleton renderer, overriding only the texture
 * lookup so each instance gets the same skeleton skin.
 */
package cn.lanvovik.empire_1777747089.entity.client;

import cn.lanvovik.empire_1777747089.entity.SkeletonEmpireInfantry;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.SkeletonRenderer;
import net.minecraft.resources.ResourceLocation;

public class SkeletonEmpireInfantryRenderer extends SkeletonRenderer<SkeletonEmpireInfantry> {

    /**
     * Built once in the default namespace, so the path resolves against the base game's assets,
     * not this mod's.
     */
    private static final ResourceLocation SKELETON_LOCATION =
            ResourceLocation.withDefaultNamespace("textures/entity/skeleton/skeleton.png");

    public SkeletonEmpireInfantryRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    /**
     * Ignores the entity and returns the shared constant, so the skin never varies per instance.
     */
    @Override
    public ResourceLocation getTextureLocation(SkeletonEmpireInfantry entity) {
        return SKELETON_LOCATION;
    }
}
