// Stand-in for NeoForge 21.1; not NeoForge's code.
package net.neoforged.neoforge.network;

import java.util.concurrent.CompletableFuture;

import io.netty.buffer.*;
import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class PacketDistributor {
    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload, CustomPacketPayload... payloads) {
        if (player == null || Minecraft.getInstance().player != player) return;
        deliver(payload, PayloadRegistrar.toClient(payload.type().id()), player);
        for (CustomPacketPayload extra : payloads) {
            deliver(extra, PayloadRegistrar.toClient(extra.type().id()), player);
        }
    }

    public static void sendToServer(CustomPacketPayload payload, CustomPacketPayload... payloads) {
        Player sender = Minecraft.getInstance().player;
        if (sender == null) return;
        deliver(payload, PayloadRegistrar.toServer(payload.type().id()), sender);
        for (CustomPacketPayload extra : payloads) {
            deliver(extra, PayloadRegistrar.toServer(extra.type().id()), sender);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends CustomPacketPayload> void deliver(CustomPacketPayload payload,
            PayloadRegistrar.Registration<T> registration, Player receiverSidePlayer) {
        if (registration == null) return;
        ByteBuf buf = Unpooled.buffer();
        try {
            registration.codec().encode(buf, (T) payload);
            T decoded = registration.codec().decode(buf);
            registration.handler().handle(decoded, new Context(receiverSidePlayer));
        } finally {
            buf.release();
        }
    }

    private record Context(Player player) implements IPayloadContext {
        @Override
        public CompletableFuture<Void> enqueueWork(Runnable task) {
            task.run();
            return CompletableFuture.completedFuture(null);
        }
    }
}
