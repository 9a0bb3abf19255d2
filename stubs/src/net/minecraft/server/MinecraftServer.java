// Stand-in for Minecraft 1.21.1: plain behaviour for this mod's calls, not the game's code.
package net.minecraft.server;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

public class MinecraftServer {
    private final ServerLevel overworld;
    private ServerPlayer localPlayer;

    public MinecraftServer() {
        this.overworld = new ServerLevel(this);
    }

    // Typed Level, not ServerLevel: the mod tests "overworld() instanceof ServerLevel level", which
    // Java 17 rejects when the expression is already a ServerLevel.
    public Level overworld() {
        return overworld;
    }

    public ServerLevel getLevel(ResourceKey<Level> dimension) {
        return dimension == Level.OVERWORLD ? overworld : null;
    }

    public Iterable<ServerLevel> getAllLevels() {
        return List.of(overworld);
    }

    // Host side: a player logs in at 0, 64, 0 of the overworld. The first one is the local
    // client's player, and the client then shows this server's overworld.
    public ServerPlayer addPlayer(String name) {
        ServerPlayer player = new ServerPlayer(this, overworld, name);
        player.setPos(0.0, Level.FLOOR_TOP_Y + 1, 0.0);
        overworld.addFreshEntity(player);
        if (localPlayer == null) {
            localPlayer = player;
            Minecraft.getInstance().connect(player, new ClientLevel(overworld));
        }
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        return player;
    }

    // One server tick.
    public void tick() {
        NeoForge.EVENT_BUS.post(new ServerTickEvent.Pre(this));
        for (ServerLevel level : getAllLevels()) {
            level.tick();
        }
        NeoForge.EVENT_BUS.post(new ServerTickEvent.Post(this));
    }
}
