/*
 * Draws SkeletonOfficer with the stock skeleton renderer, replacing only the texture lookup so
 * each officer gets the same skeleton skin.
 */
package cn.lanvovik.empire_1777747089.entity.client;

import cn.lanvovik.empire_1777747089.entity.SkeletonOfficer;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.SkeletonRenderer;
import net.minecraft.resources.ResourceLocation;

public class SkeletonOfficerRenderer extends SkeletonRenderer<SkeletonOfficer> {

    /**
     * Built once in the default namespace, so it names the base game's skeleton texture.
     */
    private static final ResourceLocation SKELETON_LOCATION =
            ResourceLocation.withDefaultNamespace("textures/entity/skeleton/skeleton.png");

    public SkeletonOfficerRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    /**
     * Ignores the entity and returns the shared constant; changing the skin means changing this
     * field.
     */
    @Override
    public ResourceLocation getTextureLocation(SkeletonOfficer entity) {
        return SKELETON_LOCATION;
    }
}
