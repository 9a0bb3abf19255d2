/*
 * Registers the client-side handlers for three server-to-client payloads and applies each one on
 * the client's main thread. Reputation sync copies two numbers into ClientReputationData. The
 * open-recruit and open-equip payloads open RecruitmentScreen or SoldierEquipmentScreen for the
 * entity ID they carry. init must receive the mod event bus before RegisterPayloadHandlersEvent is
 * posted, or registerClient never runs.
 */
package cn.lanvovik.empire_1777747089.network;

import cn.lanvovik.empire_1777747089.client.ClientReputationData;
import cn.lanvovik.empire_1777747089.client.RecruitmentScreen;
import cn.lanvovik.empire_1777747089.client.SoldierEquipmentScreen;
import cn.lanvovik.empire_1777747089.network.payload.ClientboundOpenEquipPayload;
import cn.lanvovik.empire_1777747089.network.payload.ClientboundOpenRecruitPayload;
import cn.lanvovik.empire_1777747089.network.payload.ClientboundReputationPayload;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class ModClientPayloads {
    /**
     * This only attaches the listener; registration itself happens later, when the bus posts
     * RegisterPayloadHandlersEvent.
     */
    public static void init(IEventBus modEventBus) {
        modEventBus.addListener(ModClientPayloads::registerClient);
    }

    private static void registerClient(final RegisterPayloadHandlersEvent event) {
        // "1" is the protocol version for this registrar, the same string ModPayloads uses for its
        // server-bound payloads.
        final PayloadRegistrar registrar = event.registrar("1");

        registrar.playToClient(
                ClientboundReputationPayload.TYPE,
                ClientboundReputationPayload.STREAM_CODEC,
                ModClientPayloads::handleReputationSync
        );

        registrar.playToClient(
                ClientboundOpenRecruitPayload.TYPE,
                ClientboundOpenRecruitPayload.STREAM_CODEC,
                ModClientPayloads::handleOpenRecruit
        );

        registrar.playToClient(
                ClientboundOpenEquipPayload.TYPE,
                ClientboundOpenEquipPayload.STREAM_CODEC,
                ModClientPayloads::handleOpenEquip
        );
    }

    private static void handleReputationSync(ClientboundReputationPayload payload, IPayloadContext context) {

        // Payload handlers are called off the main client thread, so the writes into
        // ClientReputationData are queued onto it.
        context.enqueueWork(() -> {
            ClientReputationData.setSkeletonReputation(payload.skeletonReputation());
            ClientReputationData.setZombieReputation(payload.zombieReputation());
        });
    }

    private static void handleOpenRecruit(ClientboundOpenRecruitPayload payload, IPayloadContext context) {

        context.enqueueWork(() -> {
            Minecraft minecraft = Minecraft.getInstance();
            // With no loaded level there is nothing to look the entity up in, so the packet is
            // dropped without opening a screen.
            if (minecraft.level == null) return;

            Entity entity = minecraft.level.getEntity(payload.entityId());
            // The entity may not be tracked by this client; the title then falls back to the
            // literal text "Entity".
            Component entityName = entity != null ? entity.getDisplayName() : Component.literal("Entity");

            // costType picks the translation key: 0 is iron, 1 is diamond, and any other value is
            // gold. costAmount fills the key's argument, so type 1 with amount 2 gives the diamond
            // text showing 2.
            Component costText;
            if (payload.costType() == 0) {
                costText = Component.translatable("empire_1777747089.recruit.cost_iron", payload.costAmount());
            } else if (payload.costType() == 1) {
                costText = Component.translatable("empire_1777747089.recruit.cost_diamond", payload.costAmount());
            } else {
                costText = Component.translatable("empire_1777747089.recruit.cost_gold", payload.costAmount());
            }

            // The screen gets the raw entity ID, not the entity, so it opens even when the entity
            // lookup returned null.
            minecraft.setScreen(new RecruitmentScreen(payload.entityId(), entityName, costText));
        });
    }

    private static void handleOpenEquip(ClientboundOpenEquipPayload payload, IPayloadContext context) {

        context.enqueueWork(() -> {
            Minecraft minecraft = Minecraft.getInstance();
            if (minecraft.level == null) return;

            minecraft.setScreen(new SoldierEquipmentScreen(payload.entityId()));
        });
    }
}
