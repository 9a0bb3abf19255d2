// Stand-in for Minecraft 1.21.1: plain behaviour for this mod's calls, not the game's code.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.village.poi.PoiManager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.raid.Raid;
import net.minecraft.world.entity.raid.Raids;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.EntityTickEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

public class ServerLevel extends Level implements ServerLevelAccessor {
    private static final int RAID_SEARCH_DIST_SQR = 9216;

    private final MinecraftServer server;
    private final Raids raids;
    private final PoiManager poiManager;

    public ServerLevel(MinecraftServer server) {
        super(false);
        this.server = server;
        this.raids = new Raids(this);
        this.poiManager = new PoiManager();
    }

    public MinecraftServer getServer() {
        return server;
    }

    @Override
    public ServerLevel getLevel() {
        return this;
    }

    public Raids getRaids() {
        return raids;
    }

    @Nullable
    public Raid getRaidAt(BlockPos pos) {
        return raids.getNearbyRaid(pos, RAID_SEARCH_DIST_SQR);
    }

    public PoiManager getPoiManager() {
        return poiManager;
    }

    public void setDayTime(long time) {
        this.dayTime = time;
    }

    @Override
    public List<ServerPlayer> players() {
        List<ServerPlayer> players = new ArrayList<>();
        for (Entity entity : entities.values()) {
            if (entity instanceof ServerPlayer player && !player.isRemoved()) players.add(player);
        }
        return players;
    }

    @Nullable
    public Entity getEntity(UUID uuid) {
        for (Entity entity : entities.values()) {
            if (entity.getUUID().equals(uuid)) return entity;
        }
        return null;
    }

    // One level tick: every entity still in the level ticks (the dying play out their death) with its
    // tick events around it, the removed leave, then time moves on.
    public void tick() {
        for (Entity entity : getAllEntities()) {
            if (entity.isRemoved()) continue;
            if (NeoForge.EVENT_BUS.post(new EntityTickEvent.Pre(entity)).isCanceled()) continue;
            Player player = entity instanceof Player p ? p : null;
            if (player != null) NeoForge.EVENT_BUS.post(new PlayerTickEvent.Pre(player));
            entity.tick();
            if (player != null) NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(player));
            NeoForge.EVENT_BUS.post(new EntityTickEvent.Post(entity));
        }
        entities.values().removeIf(Entity::isRemoved);
        gameTime++;
        dayTime++;
    }
}
