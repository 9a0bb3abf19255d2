/*
 * Defines two ore configured features, netherrack ore and obsidian ore, and registers each under
 * its key during data generation. Both use the vanilla ore feature, with targets that put the same
 * ore block into stone-type and deepslate-type host blocks.
 */
package cn.lanvovik.empire_1777747089.worldgen;

import cn.lanvovik.empire_1777747089.block.ModBlocks;

import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.OreConfiguration;
import net.minecraft.world.level.levelgen.structure.templatesystem.TagMatchTest;

public class ModConfiguredFeatures {
    public static final ResourceKey<ConfiguredFeature<?, ?>> NETHERRACK_ORE_KEY = createKey("netherrack_ore");
    public static final ResourceKey<ConfiguredFeature<?, ?>> OBSIDIAN_ORE_KEY = createKey("obsidian_ore");

    private static ResourceKey<ConfiguredFeature<?, ?>> createKey(String name) {
        return ResourceKey.create(Registries.CONFIGURED_FEATURE,
                ResourceLocation.fromNamespaceAndPath("empire_1777747089", name));
    }

    public static void bootstrap(BootstrapContext<ConfiguredFeature<?, ?>> context) {
        // These tag tests decide which existing blocks a vein may replace; blocks in neither tag
        // are left alone.
        var stoneReplaceables = new TagMatchTest(BlockTags.STONE_ORE_REPLACEABLES);
        var deepslateReplaceables = new TagMatchTest(BlockTags.DEEPSLATE_ORE_REPLACEABLES);

        // The trailing 4 is the vein size, while obsidian's 6 gives larger veins. Both targets
        // place the same default ore state, so deepslate gets no separate variant. The ore blocks
        // are read with get(), so they must already be registered.
        context.register(NETHERRACK_ORE_KEY, new ConfiguredFeature<>(Feature.ORE, new OreConfiguration(
                List.of(
                        OreConfiguration.target(stoneReplaceables, ModBlocks.NETHERRACK_ORE.get().defaultBlockState()),
                        OreConfiguration.target(deepslateReplaceables, ModBlocks.NETHERRACK_ORE.get().defaultBlockState())),
                4)));

        context.register(OBSIDIAN_ORE_KEY, new ConfiguredFeature<>(Feature.ORE, new OreConfiguration(
                List.of(
                        OreConfiguration.target(stoneReplaceables, ModBlocks.OBSIDIAN_ORE.get().defaultBlockState()),
                        OreConfiguration.target(deepslateReplaceables, ModBlocks.OBSIDIAN_ORE.get().defaultBlockState())),
                6)));
    }
}
