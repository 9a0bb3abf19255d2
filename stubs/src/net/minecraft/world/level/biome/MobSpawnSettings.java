// Stand-in for Minecraft 1.21.1; not the game's code.
package net.minecraft.world.level.biome;

import net.minecraft.world.entity.EntityType;

public class MobSpawnSettings {
    public static class SpawnerData {
        public final EntityType<?> type;
        /**
         * Plain int in this stub; the game wraps weight in Weight.
         */
        public final int weight;
        public final int minCount;
        public final int maxCount;

        public SpawnerData(EntityType<?> type, int weight, int minCount, int maxCount) {
            this.type = type;
            this.weight = weight;
            this.minCount = minCount;
            this.maxCount = maxCount;
        }
    }
}
