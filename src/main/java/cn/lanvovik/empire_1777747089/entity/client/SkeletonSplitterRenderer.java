/*
 * Draws SkeletonSplitter through the stock skeleton renderer; only the texture lookup is
 * overridden, and it returns one fixed skeleton skin.
 */
package cn.lanvovik.empire_1777747089.entity.client;

import cn.lanvovik.empire_1777747089.entity.SkeletonSplitter;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.SkeletonRenderer;
import net.minecraft.resources.ResourceLocation;

public class SkeletonSplitterRenderer extends SkeletonRenderer<SkeletonSplitter> {

    /**
     * Resolved in the default namespace, so the path points at the base game's skeleton texture.
     */
    private static final ResourceLocation SKELETON_LOCATION =
            ResourceLocation.withDefaultNamespace("textures/entity/skeleton/skeleton.png");

    public SkeletonSplitterRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    /**
     * Each call returns the same constant regardless of the entity passed in.
     */
    @Override
    public ResourceLocation getTextureLocation(SkeletonSplitter entity) {
        return SKELETON_LOCATION;
    }
}
