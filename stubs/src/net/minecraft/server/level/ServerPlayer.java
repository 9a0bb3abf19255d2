// Stand-in for Minecraft 1.21.1; not the game's code.
package net.minecraft.server.level;

import java.util.*;

import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;

public class ServerPlayer extends Player {
    public final ServerPlayerGameMode gameMode = new ServerPlayerGameMode();
    public final List<Component> receivedMessages = new ArrayList<>();
    public final List<CustomPacketPayload> receivedPayloads = new ArrayList<>();

    public ServerPlayer(MinecraftServer server, ServerLevel level, String name) {
        super(level, name);
    }

    public boolean setGameMode(GameType gameType) {
        return gameMode.changeGameModeForPlayer(gameType);
    }

    @Override
    public boolean isCreative() {
        return gameMode.isCreative();
    }

    @Override
    public boolean isSpectator() {
        return gameMode.getGameModeForPlayer() == GameType.SPECTATOR;
    }

    public void sendSystemMessage(Component message) {
        // Only recorded in receivedMessages; the game sends the message to the player's client.
        receivedMessages.add(message);
    }
}
