// Stand-in for NeoForge 21.1; not NeoForge's code.
package net.neoforged.neoforge.network.registration;

import java.util.*;

import io.netty.buffer.ByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

public class PayloadRegistrar {
    public record Registration<T extends CustomPacketPayload>(StreamCodec<? super ByteBuf, T> codec, IPayloadHandler<T> handler) {
    }

    private static final Map<ResourceLocation, Registration<?>> TO_CLIENT = new HashMap<>();
    private static final Map<ResourceLocation, Registration<?>> TO_SERVER = new HashMap<>();

    /**
     * version is ignored here; NeoForge uses it to check both sides agree.
     */
    public PayloadRegistrar(String version) {
    }

    public <T extends CustomPacketPayload> PayloadRegistrar playToClient(CustomPacketPayload.Type<T> type,
            StreamCodec<? super ByteBuf, T> codec, IPayloadHandler<T> handler) {
        TO_CLIENT.put(type.id(), new Registration<>(codec, handler));
        return this;
    }

    public <T extends CustomPacketPayload> PayloadRegistrar playToServer(CustomPacketPayload.Type<T> type,
            StreamCodec<? super ByteBuf, T> codec, IPayloadHandler<T> handler) {
        TO_SERVER.put(type.id(), new Registration<>(codec, handler));
        return this;
    }

    public static Registration<?> toClient(ResourceLocation id) {
        return TO_CLIENT.get(id);
    }

    public static Registration<?> toServer(ResourceLocation id) {
        return TO_SERVER.get(id);
    }
}
