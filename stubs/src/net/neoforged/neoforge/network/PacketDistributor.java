// Stand-in for NeoForge 21.1; not NeoForge's code.
package net.neoforged.neoforge.network;

import java.util.concurrent.CompletableFuture;
import java.util.stream.Stream;

import io.netty.buffer.*;
import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/**
 * No network here: each payload is encoded and decoded in this JVM, and its handler runs at once,
 * not on a remote side.
 */
public final class PacketDistributor {
    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload, CustomPacketPayload... payloads) {
        if (player == null) return;
        // The player's connection carries each payload; only a local client (this JVM's) handles it.
        Stream.concat(Stream.of(payload), Stream.of(payloads)).forEach(each -> player.receivedPayloads.add(
                deliver(each, PayloadRegistrar.toClient(each.type().id()), player, Minecraft.getInstance().player == player)));
    }

    public static void sendToServer(CustomPacketPayload payload, CustomPacketPayload... payloads) {
        Player sender = Minecraft.getInstance().player;
        if (sender == null) return;
        Stream.concat(Stream.of(payload), Stream.of(payloads))
                .forEach(each -> deliver(each, PayloadRegistrar.toServer(each.type().id()), sender, true));
    }

    /** Encodes the payload and decodes it on the other side, as a connection does; a type with no registration is refused. */
    @SuppressWarnings("unchecked")
    private static <T extends CustomPacketPayload> T deliver(CustomPacketPayload payload,
            PayloadRegistrar.Registration<T> registration, Player receiverSidePlayer, boolean handled) {
        if (registration == null) {
            throw new IllegalStateException("Payload " + payload.type().id() + " has no registration");
        }
        ByteBuf buf = Unpooled.buffer();
        try {
            registration.codec().encode(buf, (T) payload);
            T decoded = registration.codec().decode(buf);
            if (handled) registration.handler().handle(decoded, new Context(receiverSidePlayer));
            return decoded;
        } finally {
            buf.release();
        }
    }

    private record Context(Player player) implements IPayloadContext {
        @Override
        public CompletableFuture<Void> enqueueWork(Runnable task) {
            // Runs the task at once on the calling thread; NeoForge queues it for the receiving
            // side's main thread.
            task.run();
            return CompletableFuture.completedFuture(null);
        }
    }
}
