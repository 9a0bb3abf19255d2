// Stand-in for Minecraft 1.21.1: plain behaviour for this mod's calls, not the game's code.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;

public class ServerPlayer extends Player {
    public final ServerPlayerGameMode gameMode = new ServerPlayerGameMode();
    // Stand-in only: the chat lines this player's client has received, in order.
    public final List<Component> receivedMessages = new ArrayList<>();
    private final MinecraftServer server;

    public ServerPlayer(MinecraftServer server, ServerLevel level, String name) {
        super(level, name);
        this.server = server;
    }

    public MinecraftServer getServer() {
        return server;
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
        receivedMessages.add(message);
    }
}
