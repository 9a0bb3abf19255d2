// Stand-in for Minecraft 1.21.1; not the game's code.
package net.minecraft.server;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.*;
import net.minecraft.world.level.Level;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

public class MinecraftServer {
    private final ServerLevel overworld;
    private ServerPlayer localPlayer;

    public MinecraftServer() {
        this.overworld = new ServerLevel(this);
    }

    // Typed Level: the mod's "overworld() instanceof ServerLevel level" needs it on Java 17.
    public Level overworld() {
        return overworld;
    }

    public ServerLevel getLevel(ResourceKey<Level> dimension) {
        // Any key but Level.OVERWORLD gives null here; the game looks up every loaded dimension.
        return dimension == Level.OVERWORLD ? overworld : null;
    }

    public ServerPlayer addPlayer(String name) {
        ServerPlayer player = new ServerPlayer(this, overworld, name);
        player.setPos(0.0, Level.FLOOR_TOP_Y + 1, 0.0);
        overworld.addFreshEntity(player);
        // A dedicated server has no client of its own.
        if (localPlayer == null && ModLoader.dist().isClient()) {
            localPlayer = player;
            Minecraft.getInstance().connect(player, new ClientLevel(overworld));
        }
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        return player;
    }

    public void tick() {
        NeoForge.EVENT_BUS.post(new ServerTickEvent.Pre(this));
        // Only the overworld ticks here; the game ticks each loaded level.
        overworld.tick();
        NeoForge.EVENT_BUS.post(new ServerTickEvent.Post(this));
    }
}
