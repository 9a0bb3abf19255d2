// Stand-in for Minecraft 1.21.1; not the game's code.
package net.minecraft.server.level;

import java.util.*;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.village.poi.PoiManager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.raid.*;
import net.minecraft.world.level.*;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.*;

public class ServerLevel extends Level implements ServerLevelAccessor {
    private final Raids raids;
    private final PoiManager poiManager;

    public ServerLevel(MinecraftServer server) {
        super(false);
        this.raids = new Raids(this);
        this.poiManager = new PoiManager();
    }

    public Raids getRaids() {
        return raids;
    }

    @Nullable
    public Raid getRaidAt(BlockPos pos) {
        return raids.getNearbyRaid(pos, 9216);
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
        // Day time advances every tick here; the game advances it only while the daylight cycle
        // game rule is on.
        dayTime++;
    }
}
