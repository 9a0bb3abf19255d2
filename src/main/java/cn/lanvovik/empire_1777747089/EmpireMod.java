/*
 * Mod entry point. The constructor attaches each of the mod's deferred registers to the mod event
 * bus and adds listeners for payload registration and entity attributes, so nothing is registered
 * until the bus fires those events. The payload listener it adds depends on the physical side: a
 * client hands the bus to ModClientPayloads, while a dedicated server adds
 * registerClientboundOnServer. registerClientboundOnServer registers the three client-bound
 * payload types with empty handlers so the server can send them. registerAttributes pairs each of
 * the 15 entity types in ModEntities with the attribute set built by that type's class.
 */
package cn.lanvovik.empire_1777747089;

import cn.lanvovik.empire_1777747089.armor.ModArmorMaterials;
import cn.lanvovik.empire_1777747089.attachment.ModAttachments;
import cn.lanvovik.empire_1777747089.block.ModBlocks;
import cn.lanvovik.empire_1777747089.effect.ModEffects;
import cn.lanvovik.empire_1777747089.entity.DrownedKnightEntity;
import cn.lanvovik.empire_1777747089.entity.DrownedLightInfantryman;
import cn.lanvovik.empire_1777747089.entity.HuskKnightEntity;
import cn.lanvovik.empire_1777747089.entity.HuskLightInfantryman;
import cn.lanvovik.empire_1777747089.entity.ModEntities;
import cn.lanvovik.empire_1777747089.entity.SkeletonEmpireInfantry;
import cn.lanvovik.empire_1777747089.entity.SkeletonHeavyInfantry;
import cn.lanvovik.empire_1777747089.entity.SkeletonKanertCorps;
import cn.lanvovik.empire_1777747089.entity.SkeletonLightInfantryman;
import cn.lanvovik.empire_1777747089.entity.SkeletonOfficer;
import cn.lanvovik.empire_1777747089.entity.SkeletonSplitter;
import cn.lanvovik.empire_1777747089.entity.SkeletonTravelingMerchant;
import cn.lanvovik.empire_1777747089.entity.SkeletonZombieSlayer;
import cn.lanvovik.empire_1777747089.entity.SoulDevourer;
import cn.lanvovik.empire_1777747089.entity.ZombieKnightEntity;
import cn.lanvovik.empire_1777747089.entity.ZombieLightInfantryman;
import cn.lanvovik.empire_1777747089.item.ModItems;
import cn.lanvovik.empire_1777747089.network.ModClientPayloads;
import cn.lanvovik.empire_1777747089.network.ModPayloads;
import cn.lanvovik.empire_1777747089.network.payload.ClientboundOpenEquipPayload;
import cn.lanvovik.empire_1777747089.network.payload.ClientboundOpenRecruitPayload;
import cn.lanvovik.empire_1777747089.network.payload.ClientboundReputationPayload;
import cn.lanvovik.empire_1777747089.potion.ModPotions;
import cn.lanvovik.empire_1777747089.tab.ModTabs;
import cn.lanvovik.empire_1777747089.worldgen.ModStructures;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

/**
 * Entry point. Attaches every register of the mod to the mod event bus, so their entries exist
 * once the registration events fire.
 */
@Mod(EmpireMod.MODID)
public class EmpireMod {
    /**
     * The registers, attachments, data provider and damage-type key repeat this id as a literal
     * string, so changing it here alone leaves them in the old namespace.
     */
    public static final String MODID = "empire_1777747089";

    /**
     * dist is the physical side, so a singleplayer world running its integrated server inside a
     * client still takes the client branch below.
     */
    public EmpireMod(IEventBus modEventBus, ModContainer modContainer, Dist dist) {
        // Blocks are registered before items, so the ore block items can look their blocks up.
        ModBlocks.BLOCKS.register(modEventBus);
        ModItems.ITEMS.register(modEventBus);
        ModEntities.ENTITY_TYPES.register(modEventBus);
        ModEffects.MOB_EFFECTS.register(modEventBus);
        ModPotions.POTIONS.register(modEventBus);
        ModTabs.CREATIVE_TABS.register(modEventBus);
        ModAttachments.ATTACHMENT_TYPES.register(modEventBus);
        // Armor materials read their repair items through suppliers, so ModItems entries are
        // looked up only when an ingredient is requested, not when this register is attached.
        ModArmorMaterials.ARMOR_MATERIALS.register(modEventBus);
        ModStructures.STRUCTURE_TYPES.register(modEventBus);
        ModStructures.STRUCTURE_PIECES.register(modEventBus);

        // ModPayloads::register is added on both sides, so whatever it declares is registered
        // whether or not the client branch below runs.
        modEventBus.addListener(ModPayloads::register);
        // Attributes are supplied through this event rather than with the entity type; a mod type
        // left out of registerAttributes has no attribute set.
        modEventBus.addListener(EmpireMod::registerAttributes);

        // The client-bound handlers touch screens and the client level, so they are only hooked
        // up on the physical client; a dedicated server registers the same types to send them.
        if (dist.isClient()) {
            // The client module receives the bus so that it can add its own listeners, including
            // handlers for the client-bound payloads.
            ModClientPayloads.init(modEventBus);
        } else {
            // Takes the place of ModClientPayloads off the physical client, so the dedicated
            // server can still send the three client-bound types.
            modEventBus.addListener(EmpireMod::registerClientboundOnServer);
        }
    }

    /**
     * A payload must be registered on the server before it can be sent; the server never receives
     * these, so their handlers do nothing.
     */
    private static void registerClientboundOnServer(RegisterPayloadHandlersEvent event) {
        // Registered under version "1"; NeoForge compares registrar versions between the two sides
        // when they connect. The handlers are empty lambdas because only the client ever receives
        // these payloads.
        event.registrar("1")
                .playToClient(ClientboundReputationPayload.TYPE, ClientboundReputationPayload.STREAM_CODEC, (payload, context) -> {})
                .playToClient(ClientboundOpenRecruitPayload.TYPE, ClientboundOpenRecruitPayload.STREAM_CODEC, (payload, context) -> {})
                .playToClient(ClientboundOpenEquipPayload.TYPE, ClientboundOpenEquipPayload.STREAM_CODEC, (payload, context) -> {});
    }

    /**
     * Every mod entity type needs its attribute set before any instance can be created.
     */
    private static void registerAttributes(EntityAttributeCreationEvent event) {
        // Each entity class supplies its own attribute builder, and build() finishes it for the
        // event. The get() calls are valid here because entity types are registered before this
        // event fires. All 15 types declared in ModEntities appear in this list once.
        event.put(ModEntities.SKELETON_LIGHT_INFANTRYMAN.get(), SkeletonLightInfantryman.createAttributes().build());
        event.put(ModEntities.SKELETON_OFFICER.get(), SkeletonOfficer.createAttributes().build());
        event.put(ModEntities.SKELETON_HEAVY_INFANTRY.get(), SkeletonHeavyInfantry.createAttributes().build());
        event.put(ModEntities.SKELETON_KANERT_CORPS.get(), SkeletonKanertCorps.createAttributes().build());
        event.put(ModEntities.SKELETON_TRAVELING_MERCHANT.get(), SkeletonTravelingMerchant.createAttributes().build());
        event.put(ModEntities.SKELETON_SPLITTER.get(), SkeletonSplitter.createAttributes().build());
        event.put(ModEntities.SKELETON_EMPIRE_INFANTRY.get(), SkeletonEmpireInfantry.createAttributes().build());
        event.put(ModEntities.SKELETON_ZOMBIE_SLAYER.get(), SkeletonZombieSlayer.createAttributes().build());
        event.put(ModEntities.SOUL_DEVOURER.get(), SoulDevourer.createAttributes().build());
        event.put(ModEntities.ZOMBIE_KNIGHT.get(), ZombieKnightEntity.createAttributes().build());
        event.put(ModEntities.ZOMBIE_LIGHT_INFANTRYMAN.get(), ZombieLightInfantryman.createAttributes().build());
        event.put(ModEntities.HUSK_KNIGHT.get(), HuskKnightEntity.createAttributes().build());
        event.put(ModEntities.HUSK_LIGHT_INFANTRYMAN.get(), HuskLightInfantryman.createAttributes().build());
        event.put(ModEntities.DROWNED_KNIGHT.get(), DrownedKnightEntity.createAttributes().build());
        event.put(ModEntities.DROWNED_LIGHT_INFANTRYMAN.get(), DrownedLightInfantryman.createAttributes().build());
    }
}
