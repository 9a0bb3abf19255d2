/*
 * Registers a renderer for each of the mod's fifteen entity types, on the client only, when the
 * mod bus fires the renderer registration event. Each call pairs a registered entity type with a
 * renderer constructor reference, which the game calls later with its render context.
 */
package cn.lanvovik.empire_1777747089.entity.client;

import cn.lanvovik.empire_1777747089.entity.ModEntities;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;

/**
 * Client-only mod bus listeners: gives every mod entity type its renderer.
 */
@EventBusSubscriber(modid = "empire_1777747089", bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ModClientEvents {

    /**
     * The class's EventBusSubscriber annotation finds this method, so it must stay static and take
     * exactly this event type.
     */
    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // Entity types are already registered when this event fires, so get() resolves here. A mod
        // entity type left out of this list has no renderer on the client.
        event.registerEntityRenderer(ModEntities.SKELETON_LIGHT_INFANTRYMAN.get(), SkeletonLightInfantrymanRenderer::new);
        event.registerEntityRenderer(ModEntities.SKELETON_OFFICER.get(), SkeletonOfficerRenderer::new);
        event.registerEntityRenderer(ModEntities.SKELETON_HEAVY_INFANTRY.get(), SkeletonHeavyInfantryRenderer::new);
        event.registerEntityRenderer(ModEntities.SKELETON_KANERT_CORPS.get(), SkeletonKanertCorpsRenderer::new);
        event.registerEntityRenderer(ModEntities.SKELETON_TRAVELING_MERCHANT.get(), SkeletonTravelingMerchantRenderer::new);
        event.registerEntityRenderer(ModEntities.SKELETON_SPLITTER.get(), SkeletonSplitterRenderer::new);
        event.registerEntityRenderer(ModEntities.SKELETON_EMPIRE_INFANTRY.get(), SkeletonEmpireInfantryRenderer::new);
        event.registerEntityRenderer(ModEntities.SKELETON_ZOMBIE_SLAYER.get(), SkeletonZombieSlayerRenderer::new);
        event.registerEntityRenderer(ModEntities.SOUL_DEVOURER.get(), SoulDevourerRenderer::new);
        event.registerEntityRenderer(ModEntities.ZOMBIE_KNIGHT.get(), ZombieKnightRenderer::new);
        event.registerEntityRenderer(ModEntities.ZOMBIE_LIGHT_INFANTRYMAN.get(), ZombieLightInfantrymanRenderer::new);
        event.registerEntityRenderer(ModEntities.HUSK_KNIGHT.get(), HuskKnightRenderer::new);
        event.registerEntityRenderer(ModEntities.HUSK_LIGHT_INFANTRYMAN.get(), HuskLightInfantrymanRenderer::new);
        event.registerEntityRenderer(ModEntities.DROWNED_KNIGHT.get(), DrownedKnightRenderer::new);
        event.registerEntityRenderer(ModEntities.DROWNED_LIGHT_INFANTRYMAN.get(), DrownedLightInfantrymanRenderer::new);
    }
}
