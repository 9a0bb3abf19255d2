package cn.lanvovik.empire_1777747089.entity.client;

import cn.lanvovik.empire_1777747089.entity.SkeletonZombieSlayer;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.SkeletonRenderer;
import net.minecraft.resources.ResourceLocation;

public class SkeletonZombieSlayerRenderer extends SkeletonRenderer<SkeletonZombieSlayer> {

    private static final ResourceLocation SKELETON_LOCATION =
            ResourceLocation.withDefaultNamespace("textures/entity/skeleton/skeleton.png");

    public SkeletonZombieSlayerRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public ResourceLocation getTextureLocation(SkeletonZombieSlayer entity) {
        return SKELETON_LOCATION;
    }
}
