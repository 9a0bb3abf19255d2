// Stand-in for Minecraft 1.21.1; not the game's code.
package net.minecraft.world.entity.raid;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.MobSpawnType;

public class Raid {
    private final int id;
    private final ServerLevel level;
    private final BlockPos center;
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

    /**
     * This stub only spawns the raider, ignoring the wave and the recruited flag that the game
     * uses to enrol it in the raid.
     */
    public void joinRaid(int wave, Raider raider, @Nullable BlockPos pos, boolean isRecruited) {
        if (pos != null) {
            raider.setPos(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5);
            raider.finalizeSpawn(level, level.getCurrentDifficultyAt(pos), MobSpawnType.EVENT, null);
            level.addFreshEntity(raider);
        }
    }
}
