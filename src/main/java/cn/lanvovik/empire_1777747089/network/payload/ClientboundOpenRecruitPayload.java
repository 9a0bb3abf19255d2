/*
 * Server-to-client request to open the recruitment screen for an entity, carrying its ID plus a
 * cost type and amount. ModClientPayloads reads costType 0 as iron, 1 as diamond, and any other
 * value as gold.
 */
package cn.lanvovik.empire_1777747089.network.payload;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record ClientboundOpenRecruitPayload(int entityId, int costType, int costAmount) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<ClientboundOpenRecruitPayload> TYPE = new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("empire_1777747089", "open_recruit"));
    /**
     * The three VAR_INT fields are written and read in this order, so reordering them here changes
     * the wire format on both sides.
     */
    public static final StreamCodec<ByteBuf, ClientboundOpenRecruitPayload> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.VAR_INT, ClientboundOpenRecruitPayload::entityId,
            ByteBufCodecs.VAR_INT, ClientboundOpenRecruitPayload::costType,
            ByteBufCodecs.VAR_INT, ClientboundOpenRecruitPayload::costAmount,
            ClientboundOpenRecruitPayload::new
    );
    @Override public CustomPacketPayload.Type<? extends CustomPacketPayload> type() { return TYPE; }
}
