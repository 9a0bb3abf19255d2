// Stand-in for Minecraft 1.21.1; not the game's code.
package net.minecraft.world.entity.raid;

import java.util.*;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;

/**
 * Unlike the game's Raids, which is saved world data, this stub only holds raids in memory and
 * never writes them out.
 */
public class Raids {
    private final ServerLevel level;
    private final Map<Integer, Raid> raidMap = new LinkedHashMap<>();
    private int nextAvailableID = 1;

    public Raids(ServerLevel level) {
        this.level = level;
    }

    @Nullable
    public Raid get(int id) {
        return raidMap.get(id);
    }

    public Raid createRaid(BlockPos center) {
        Raid raid = new Raid(nextAvailableID++, level, center.immutable());
        raidMap.put(raid.getId(), raid);
        return raid;
    }

    @Nullable
    public Raid getNearbyRaid(BlockPos pos, int maxDistSqr) {
        Raid nearest = null;
        double best = maxDistSqr;
        for (Raid raid : raidMap.values()) {
            double dist = raid.getCenter().distSqr(pos);
            if (raid.isActive() && dist < best) {
                nearest = raid;
                best = dist;
            }
        }
        return nearest;
    }
}
