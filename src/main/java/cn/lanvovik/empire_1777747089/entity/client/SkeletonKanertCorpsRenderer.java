/*
 * Draws SkeletonKanertCorps with the stock skeleton renderer, overriding just the texture lookup
 * so every instance wears the same skeleton skin.
 */
package cn.lanvovik.empire_1777747089.entity.client;

import cn.lanvovik.empire_1777747089.entity.SkeletonKanertCorps;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.SkeletonRenderer;
import net.minecraft.resources.ResourceLocation;

public class SkeletonKanertCorpsRenderer extends SkeletonRenderer<SkeletonKanertCorps> {

    /**
     * Created once in the default namespace, so the path is looked up among the base game's
     * textures.
     */
    private static final ResourceLocation SKELETON_LOCATION =
            ResourceLocation.withDefaultNamespace("textures/entity/skeleton/skeleton.png");

    public SkeletonKanertCorpsRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    /**
     * The entity argument is unused; the shared constant is returned for each call.
     */
    @Override
    public ResourceLocation getTextureLocation(SkeletonKanertCorps entity) {
        return SKELETON_LOCATION;
    }
}
