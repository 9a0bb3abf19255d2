/*
 * Client-to-server request to recruit the entity with the given ID. ModPayloads decides the price
 * and ownership on the server, so the packet holds only the ID.
 */
package cn.lanvovik.empire_1777747089.network.payload;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record ServerboundRecruitPayload(int entityId) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<ServerboundRecruitPayload> TYPE = new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("empire_1777747089", "recruit"));
    /**
     * The single field is a VAR_INT, the same encoding the other payloads use for entity IDs.
     */
    public static final StreamCodec<ByteBuf, ServerboundRecruitPayload> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.VAR_INT, ServerboundRecruitPayload::entityId,
            ServerboundRecruitPayload::new
    );
    @Override public CustomPacketPayload.Type<? extends CustomPacketPayload> type() { return TYPE; }
}
