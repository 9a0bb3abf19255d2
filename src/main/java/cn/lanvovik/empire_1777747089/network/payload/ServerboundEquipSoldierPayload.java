/*
 * Client-to-server request to swap the player's main-hand item with one equipment slot of a mob,
 * given by entity ID and slot index. ModPayloads checks the index against EquipmentSlot.values()
 * before using it.
 */
package cn.lanvovik.empire_1777747089.network.payload;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record ServerboundEquipSoldierPayload(int entityId, int slotIndex) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<ServerboundEquipSoldierPayload> TYPE = new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("empire_1777747089", "equip_soldier"));
    /**
     * The entity ID is encoded before the slot index, each as a VAR_INT.
     */
    public static final StreamCodec<ByteBuf, ServerboundEquipSoldierPayload> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.VAR_INT, ServerboundEquipSoldierPayload::entityId,
            ByteBufCodecs.VAR_INT, ServerboundEquipSoldierPayload::slotIndex,
            ServerboundEquipSoldierPayload::new
    );
    @Override public CustomPacketPayload.Type<? extends CustomPacketPayload> type() { return TYPE; }
}
