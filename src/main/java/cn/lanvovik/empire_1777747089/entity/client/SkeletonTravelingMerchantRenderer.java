/*
 * Draws SkeletonTravelingMerchant as a plain humanoid mob rather than through SkeletonRenderer:
 * the constructor bakes a skeleton model for it, and the texture lookup returns a fixed skeleton
 * skin.
 */
package cn.lanvovik.empire_1777747089.entity.client;

import cn.lanvovik.empire_1777747089.entity.SkeletonTravelingMerchant;

import net.minecraft.client.model.SkeletonModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.resources.ResourceLocation;

/**
 * The second type argument ties the model to this entity type, so the model's animation hooks
 * receive SkeletonTravelingMerchant instances.
 */
public class SkeletonTravelingMerchantRenderer
        extends HumanoidMobRenderer<SkeletonTravelingMerchant, SkeletonModel<SkeletonTravelingMerchant>> {

    private static final ResourceLocation SKELETON_LOCATION =
            ResourceLocation.withDefaultNamespace("textures/entity/skeleton/skeleton.png");

    public SkeletonTravelingMerchantRenderer(EntityRendererProvider.Context context) {
        // Bakes the vanilla skeleton layer into a fresh model for this renderer; 0.5F is the
        // shadow radius handed to the base renderer.
        super(context, new SkeletonModel<>(context.bakeLayer(ModelLayers.SKELETON)), 0.5F);
    }

    /**
     * Returns the same constant for every merchant, so the skin never depends on entity state.
     */
    @Override
    public ResourceLocation getTextureLocation(SkeletonTravelingMerchant entity) {
        return SKELETON_LOCATION;
    }
}
