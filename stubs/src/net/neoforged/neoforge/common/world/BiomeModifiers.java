// Stand-in for NeoForge 21.1; not NeoForge's code.
package net.neoforged.neoforge.common.world;

import java.util.List;

import net.minecraft.core.HolderSet;
import net.minecraft.world.level.biome.*;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

/**
 * Unlike NeoForge's, these records hold data only: no codec, and they never change biomes.
 */
public final class BiomeModifiers {
    public record AddFeaturesBiomeModifier(HolderSet<Biome> biomes, HolderSet<PlacedFeature> features,
                                           GenerationStep.Decoration step) implements BiomeModifier {
    }

    public record AddSpawnsBiomeModifier(HolderSet<Biome> biomes, List<MobSpawnSettings.SpawnerData> spawners)
            implements BiomeModifier {
        public static AddSpawnsBiomeModifier singleSpawn(HolderSet<Biome> biomes, MobSpawnSettings.SpawnerData spawner) {
            return new AddSpawnsBiomeModifier(biomes, List.of(spawner));
        }
    }
}
