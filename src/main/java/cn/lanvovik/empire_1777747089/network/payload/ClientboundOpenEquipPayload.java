/*
 * Carries one entity ID from server to client so the client opens the soldier equipment screen.
 * The ID is encoded as a single VAR_INT under the id open_equip in the empire_1777747089
 * namespace, and ModClientPayloads registers the handler.
 */
package cn.lanvovik.empire_1777747089.network.payload;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record ClientboundOpenEquipPayload(int entityId) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<ClientboundOpenEquipPayload> TYPE = new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("empire_1777747089", "open_equip"));
    public static final StreamCodec<ByteBuf, ClientboundOpenEquipPayload> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.VAR_INT, ClientboundOpenEquipPayload::entityId,
            ClientboundOpenEquipPayload::new
    );
    /**
     * type() returns the shared TYPE constant, which the registrar uses to match this payload to
     * its codec and handler.
     */
    @Override public CustomPacketPayload.Type<? extends CustomPacketPayload> type() { return TYPE; }
}
