package cn.lanvovik.empire_1777747089.worldgen;

import java.util.List;

import net.minecraft.core.HolderGetter;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.VerticalAnchor;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.placement.BiomeFilter;
import net.minecraft.world.level.levelgen.placement.CountPlacement;
import net.minecraft.world.level.levelgen.placement.HeightRangePlacement;
import net.minecraft.world.level.levelgen.placement.InSquarePlacement;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.levelgen.placement.PlacementModifier;

/**
 * Where and how often the ores of ModConfiguredFeatures are placed in each chunk. The biome modifiers
 * decide which biomes get them.
 */
public class ModPlacedFeatures {
    public static final ResourceKey<PlacedFeature> NETHERRACK_ORE_PLACED = createKey("netherrack_ore_placed");
    public static final ResourceKey<PlacedFeature> OBSIDIAN_ORE_PLACED = createKey("obsidian_ore_placed");

    private static ResourceKey<PlacedFeature> createKey(String name) {
        return ResourceKey.create(Registries.PLACED_FEATURE,
                ResourceLocation.fromNamespaceAndPath("empire_1777747089", name));
    }

    public static void bootstrap(BootstrapContext<PlacedFeature> context) {
        HolderGetter<ConfiguredFeature<?, ?>> configuredFeatures = context.lookup(Registries.CONFIGURED_FEATURE);

        // Netherrack veins are small, so they come more often and over most of the height.
        context.register(NETHERRACK_ORE_PLACED, new PlacedFeature(
                configuredFeatures.getOrThrow(ModConfiguredFeatures.NETHERRACK_ORE_KEY),
                orePlacement(10, VerticalAnchor.absolute(-64), VerticalAnchor.absolute(80))));

        // Obsidian veins are larger but rarer and stay deep underground.
        context.register(OBSIDIAN_ORE_PLACED, new PlacedFeature(
                configuredFeatures.getOrThrow(ModConfiguredFeatures.OBSIDIAN_ORE_KEY),
                orePlacement(4, VerticalAnchor.absolute(-64), VerticalAnchor.absolute(16))));
    }

    /**
     * The usual ore placement: count attempts per chunk, each at a random x/z in the chunk and a
     * uniform height in the range, kept only in biomes that list the feature.
     */
    private static List<PlacementModifier> orePlacement(int countPerChunk, VerticalAnchor minY, VerticalAnchor maxY) {
        return List.of(CountPlacement.of(countPerChunk), InSquarePlacement.spread(),
                HeightRangePlacement.uniform(minY, maxY), BiomeFilter.biome());
    }
}
