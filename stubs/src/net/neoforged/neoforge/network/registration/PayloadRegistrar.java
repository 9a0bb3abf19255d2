// Stand-in for NeoForge 21.1; not NeoForge's code.
package net.neoforged.neoforge.network.registration;

import java.util.*;

import io.netty.buffer.ByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

public class PayloadRegistrar {
    public record Registration<T extends CustomPacketPayload>(String version, StreamCodec<? super ByteBuf, T> codec,
            IPayloadHandler<T> handler) {
    }

    private static final Map<ResourceLocation, Registration<?>> TO_CLIENT = new HashMap<>();
    private static final Map<ResourceLocation, Registration<?>> TO_SERVER = new HashMap<>();

    private final String version;

    public PayloadRegistrar(String version) {
        this.version = version;
    }

    public <T extends CustomPacketPayload> PayloadRegistrar playToClient(CustomPacketPayload.Type<T> type,
            StreamCodec<? super ByteBuf, T> codec, IPayloadHandler<T> handler) {
        add(TO_CLIENT, type, new Registration<>(version, codec, handler));
        return this;
    }

    public <T extends CustomPacketPayload> PayloadRegistrar playToServer(CustomPacketPayload.Type<T> type,
            StreamCodec<? super ByteBuf, T> codec, IPayloadHandler<T> handler) {
        add(TO_SERVER, type, new Registration<>(version, codec, handler));
        return this;
    }

    private static void add(Map<ResourceLocation, Registration<?>> map, CustomPacketPayload.Type<?> type,
            Registration<?> registration) {
        if (map.putIfAbsent(type.id(), registration) != null) {
            throw new IllegalStateException("Payload " + type.id() + " is already registered");
        }
    }

    public static Registration<?> toClient(ResourceLocation id) {
        return TO_CLIENT.get(id);
    }

    public static Registration<?> toServer(ResourceLocation id) {
        return TO_SERVER.get(id);
    }
}
