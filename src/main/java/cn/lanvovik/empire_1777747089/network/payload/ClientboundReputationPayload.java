/*
 * Sends skeleton and zombie reputation to the client, where ModClientPayloads stores them in
 * ClientReputationData. Both values are VAR_INTs, with the skeleton value encoded first.
 */
package cn.lanvovik.empire_1777747089.network.payload;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record ClientboundReputationPayload(int skeletonReputation, int zombieReputation) implements CustomPacketPayload {

    public static final CustomPacketPayload.Type<ClientboundReputationPayload> TYPE =
            new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("empire_1777747089", "reputation"));

    /**
     * VAR_INT keeps small values short on the wire. A negative reputation still encodes, but it
     * takes the full five bytes.
     */
    public static final StreamCodec<ByteBuf, ClientboundReputationPayload> STREAM_CODEC =
            StreamCodec.composite(
                    ByteBufCodecs.VAR_INT, ClientboundReputationPayload::skeletonReputation,
                    ByteBufCodecs.VAR_INT, ClientboundReputationPayload::zombieReputation,
                    ClientboundReputationPayload::new
            );

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
