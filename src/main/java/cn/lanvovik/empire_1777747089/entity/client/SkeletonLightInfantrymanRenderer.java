/*
 * Draws SkeletonLightInfantryman through the stock skeleton renderer; the only change is a texture
 * lookup that always answers with one fixed skeleton skin.
 */
package cn.lanvovik.empire_1777747089.entity.client;

import cn.lanvovik.empire_1777747089.entity.SkeletonLightInfantryman;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.SkeletonRenderer;
import net.minecraft.resources.ResourceLocation;

public class SkeletonLightInfantrymanRenderer extends SkeletonRenderer<SkeletonLightInfantryman> {

    /**
     * Uses the default namespace, so the path resolves to the base game's skeleton texture rather
     * than this mod's assets.
     */
    private static final ResourceLocation SKELETON_LOCATION =
            ResourceLocation.withDefaultNamespace("textures/entity/skeleton/skeleton.png");

    public SkeletonLightInfantrymanRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    /**
     * Returns the shared constant without reading the entity, so no per-entity skin is possible.
     */
    @Override
    public ResourceLocation getTextureLocation(SkeletonLightInfantryman entity) {
        return SKELETON_LOCATION;
    }
}
