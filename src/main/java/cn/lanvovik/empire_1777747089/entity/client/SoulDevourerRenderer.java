/*
 * Draws SoulDevourer as a humanoid mob: the constructor bakes a skeleton-shaped model from the
 * stray layer and the texture lookup hands back one fixed stray skin.
 */
package cn.lanvovik.empire_1777747089.entity.client;

import cn.lanvovik.empire_1777747089.entity.SoulDevourer;

import net.minecraft.client.model.SkeletonModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.resources.ResourceLocation;

/**
 * 深渊窃魂者渲染器
 * 基于 HumanoidMobRenderer，模型/贴图复用流浪者
 */
public class SoulDevourerRenderer
        extends HumanoidMobRenderer<SoulDevourer, SkeletonModel<SoulDevourer>> {

    /**
     * Created once in the default namespace, so the path resolves against the base game's stray
     * texture.
     */
    private static final ResourceLocation STRAY_LOCATION =
            ResourceLocation.withDefaultNamespace("textures/entity/skeleton/stray.png");

    public SoulDevourerRenderer(EntityRendererProvider.Context context) {
        // Bakes the stray model layer into a new SkeletonModel for this renderer; 0.5f is the
        // shadow radius given to the parent.
        super(context, new SkeletonModel<>(context.bakeLayer(ModelLayers.STRAY)), 0.5f);
    }

    /**
     * Ignores the entity and returns the shared constant, so every instance looks the same.
     */
    @Override
    public ResourceLocation getTextureLocation(SoulDevourer entity) {
        return STRAY_LOCATION;
    }
}
