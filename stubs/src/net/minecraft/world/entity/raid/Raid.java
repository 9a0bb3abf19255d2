// Stand-in for Minecraft 1.21.1: plain behaviour for this mod's calls, not the game's code.
package net.minecraft.world.entity.raid;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.MobSpawnType;

public class Raid {
    private final int id;
    private final ServerLevel level;
    private final BlockPos center;
    private final List<Raider> raiders = new ArrayList<>();
    private boolean active = true;

    public Raid(int id, ServerLevel level, BlockPos center) {
        this.id = id;
        this.level = level;
        this.center = center;
    }

    public int getId() {
        return id;
    }

    public BlockPos getCenter() {
        return center;
    }

    public boolean isActive() {
        return active;
    }

    public void stop() {
        active = false;
    }

    public List<Raider> getRaiders() {
        return List.copyOf(raiders);
    }

    /** Adds the raider to this raid; with a position it is also placed there, set up and added to the level. */
    public void joinRaid(int wave, Raider raider, @Nullable BlockPos pos, boolean isRecruited) {
        raiders.add(raider);
        raider.setCurrentRaid(this);
        if (pos != null) {
            raider.setPos(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5);
            raider.finalizeSpawn(level, level.getCurrentDifficultyAt(pos), MobSpawnType.EVENT, null);
            level.addFreshEntity(raider);
        }
    }
}
