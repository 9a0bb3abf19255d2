// Stand-in for Minecraft 1.21.1; not the game's code.
package net.minecraft.world.entity.ai.village.poi;

import java.util.*;
import java.util.function.Predicate;

import net.minecraft.core.*;

public class PoiManager {
    private final Map<BlockPos, Holder<PoiType>> records = new LinkedHashMap<>();

    public void add(BlockPos pos, Holder<PoiType> type) {
        records.put(pos.immutable(), type);
    }

    /**
     * The occupancy argument is ignored here and Occupancy holds only ANY, unlike Minecraft, which
     * also has HAS_SPACE and IS_OCCUPIED.
     */
    public Optional<BlockPos> findClosest(Predicate<Holder<PoiType>> typePredicate, Predicate<BlockPos> posPredicate,
                                          BlockPos pos, int distance, Occupancy occupancy) {
        long maxDistSqr = (long) distance * distance;
        return records.entrySet().stream()
                .filter(e -> e.getKey().distSqr(pos) <= maxDistSqr && typePredicate.test(e.getValue())
                        && posPredicate.test(e.getKey()))
                .map(Map.Entry::getKey)
                .min(Comparator.comparingDouble(p -> p.distSqr(pos)));
    }

    public enum Occupancy {
        ANY
    }
}
