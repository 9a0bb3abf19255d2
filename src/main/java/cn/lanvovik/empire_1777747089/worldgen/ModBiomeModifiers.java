/*
 * Declares the mod's biome modifier keys and, in bootstrap, registers one modifier under each key.
 * Two modifiers add ore placed features to overworld biomes; the others each add one mob spawn
 * entry to overworld or nether biomes. The keys are built by createKey when the class loads.
 * Bootstrap then resolves biome tags, placed features and entity types and binds a modifier to
 * each key through the context, so a new key does nothing until bootstrap registers a modifier
 * under it.
 */
package cn.lanvovik.empire_1777747089.worldgen;

import cn.lanvovik.empire_1777747089.entity.ModEntities;

import net.minecraft.core.HolderGetter;
import net.minecraft.core.HolderSet;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BiomeTags;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.neoforged.neoforge.common.world.BiomeModifier;
import net.neoforged.neoforge.common.world.BiomeModifiers;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public class ModBiomeModifiers {

    /**
     * Ore modifier keys: createKey turns them into the ids empire_1777747089:add_netherrack_ore
     * and empire_1777747089:add_obsidian_ore.
     */
    public static final ResourceKey<BiomeModifier> ADD_NETHERRACK_ORE = createKey("add_netherrack_ore");
    public static final ResourceKey<BiomeModifier> ADD_OBSIDIAN_ORE = createKey("add_obsidian_ore");

    // Spawn modifiers - Overworld
    public static final ResourceKey<BiomeModifier> ADD_SKELETON_LIGHT_INFANTRYMAN = createKey("add_skeleton_light_infantryman");
    /**
     * The overworld and nether officer entries use the same entity, weight and group size, but
     * need separate keys because each key holds one modifier bound to one biome tag.
     */
    public static final ResourceKey<BiomeModifier> ADD_SKELETON_OFFICER_OVERWORLD = createKey("add_skeleton_officer_overworld");

    // Spawn modifiers - Nether
    public static final ResourceKey<BiomeModifier> ADD_SKELETON_LIGHT_INFANTRYMAN_NETHER = createKey("add_skeleton_light_infantryman_nether");
    public static final ResourceKey<BiomeModifier> ADD_SKELETON_OFFICER_NETHER = createKey("add_skeleton_officer_nether");

    /**
     * Keys without a _nether suffix are bound to overworld biomes in bootstrap; Kanert corps has
     * no nether counterpart.
     */
    public static final ResourceKey<BiomeModifier> ADD_SKELETON_HEAVY_INFANTRY = createKey("add_skeleton_heavy_infantry");
    public static final ResourceKey<BiomeModifier> ADD_SKELETON_KANERT_CORPS = createKey("add_skeleton_kanert_corps");
    public static final ResourceKey<BiomeModifier> ADD_SKELETON_HEAVY_INFANTRY_NETHER = createKey("add_skeleton_heavy_infantry_nether");

    public static final ResourceKey<BiomeModifier> ADD_ZOMBIE_KNIGHT = createKey("add_zombie_knight");
    public static final ResourceKey<BiomeModifier> ADD_SKELETON_TRAVELING_MERCHANT = createKey("add_skeleton_traveling_merchant");
    public static final ResourceKey<BiomeModifier> ADD_SKELETON_TRAVELING_MERCHANT_NETHER = createKey("add_skeleton_traveling_merchant_nether");

    public static final ResourceKey<BiomeModifier> ADD_ZOMBIE_LIGHT_INFANTRYMAN = createKey("add_zombie_light_infantryman");
    public static final ResourceKey<BiomeModifier> ADD_HUSK_KNIGHT = createKey("add_husk_knight");
    public static final ResourceKey<BiomeModifier> ADD_DROWNED_KNIGHT = createKey("add_drowned_knight");
    public static final ResourceKey<BiomeModifier> ADD_HUSK_LIGHT_INFANTRYMAN = createKey("add_husk_light_infantryman");
    public static final ResourceKey<BiomeModifier> ADD_DROWNED_LIGHT_INFANTRYMAN = createKey("add_drowned_light_infantryman");

    public static final ResourceKey<BiomeModifier> ADD_SKELETON_SPLITTER = createKey("add_skeleton_splitter");
    public static final ResourceKey<BiomeModifier> ADD_SKELETON_SPLITTER_NETHER = createKey("add_skeleton_splitter_nether");
    public static final ResourceKey<BiomeModifier> ADD_SKELETON_EMPIRE_INFANTRY = createKey("add_skeleton_empire_infantry");
    public static final ResourceKey<BiomeModifier> ADD_SKELETON_EMPIRE_INFANTRY_NETHER = createKey("add_skeleton_empire_infantry_nether");
    public static final ResourceKey<BiomeModifier> ADD_SKELETON_ZOMBIE_SLAYER = createKey("add_skeleton_zombie_slayer");
    public static final ResourceKey<BiomeModifier> ADD_SKELETON_ZOMBIE_SLAYER_NETHER = createKey("add_skeleton_zombie_slayer_nether");

    /**
     * Uses name unchanged as the path under the fixed empire_1777747089 namespace. It must
     * therefore be a valid resource path (lowercase, no spaces), or ResourceLocation rejects it.
     */
    private static ResourceKey<BiomeModifier> createKey(String name) {
        return ResourceKey.create(NeoForgeRegistries.Keys.BIOME_MODIFIERS,
                ResourceLocation.fromNamespaceAndPath("empire_1777747089", name));
    }

    /**
     * Data generation calls this with a context for the biome modifier registry. getOrThrow throws
     * if a tag or key is not found in its lookup, which fails this bootstrap.
     */
    public static void bootstrap(BootstrapContext<BiomeModifier> context) {
        // Placed features come from the registry being built alongside this one, so the
        // ModPlacedFeatures keys used below must resolve in it.
        HolderGetter<PlacedFeature> placedFeatures = context.lookup(Registries.PLACED_FEATURE);
        // Used only for the IS_OVERWORLD and IS_NETHER tags, each becoming a HolderSet of every
        // biome in that tag.
        HolderGetter<Biome> biomes = context.lookup(Registries.BIOME);

        // Ore generation
        context.register(ADD_NETHERRACK_ORE, new BiomeModifiers.AddFeaturesBiomeModifier(
                biomes.getOrThrow(BiomeTags.IS_OVERWORLD),
                HolderSet.direct(placedFeatures.getOrThrow(ModPlacedFeatures.NETHERRACK_ORE_PLACED)),
                GenerationStep.Decoration.UNDERGROUND_ORES));

        // HolderSet.direct wraps the single placed feature, and UNDERGROUND_ORES puts it in the
        // ore decoration step of each overworld biome, the same step as netherrack ore.
        context.register(ADD_OBSIDIAN_ORE, new BiomeModifiers.AddFeaturesBiomeModifier(
                biomes.getOrThrow(BiomeTags.IS_OVERWORLD),
                HolderSet.direct(placedFeatures.getOrThrow(ModPlacedFeatures.OBSIDIAN_ORE_PLACED)),
                GenerationStep.Decoration.UNDERGROUND_ORES));

        // ==================== Overworld Spawns ====================

        // Skeletons
        context.register(ADD_SKELETON_LIGHT_INFANTRYMAN, BiomeModifiers.AddSpawnsBiomeModifier.singleSpawn(
                biomes.getOrThrow(BiomeTags.IS_OVERWORLD),
                new MobSpawnSettings.SpawnerData(ModEntities.SKELETON_LIGHT_INFANTRYMAN.get(), 100, 4, 4)));

        // SpawnerData takes entity type, weight, minimum and maximum group size. The weight is
        // relative to the other spawn entries in the same biome. Against the light infantryman's
        // 100, this 15 gives about 15 officer picks per 100 infantryman picks, and min and max of
        // 1 give one officer per group. The .get() call needs the entity type already registered
        // when bootstrap runs.
        context.register(ADD_SKELETON_OFFICER_OVERWORLD, BiomeModifiers.AddSpawnsBiomeModifier.singleSpawn(
                biomes.getOrThrow(BiomeTags.IS_OVERWORLD),
                new MobSpawnSettings.SpawnerData(ModEntities.SKELETON_OFFICER.get(), 15, 1, 1)));

        context.register(ADD_SKELETON_HEAVY_INFANTRY, BiomeModifiers.AddSpawnsBiomeModifier.singleSpawn(
                biomes.getOrThrow(BiomeTags.IS_OVERWORLD),
                new MobSpawnSettings.SpawnerData(ModEntities.SKELETON_HEAVY_INFANTRY.get(), 15, 1, 1)));

        context.register(ADD_SKELETON_KANERT_CORPS, BiomeModifiers.AddSpawnsBiomeModifier.singleSpawn(
                biomes.getOrThrow(BiomeTags.IS_OVERWORLD),
                new MobSpawnSettings.SpawnerData(ModEntities.SKELETON_KANERT_CORPS.get(), 15, 1, 1)));

        // Weight 1 makes this the rarest entry here: about one merchant pick per hundred light
        // infantryman picks.
        context.register(ADD_SKELETON_TRAVELING_MERCHANT, BiomeModifiers.AddSpawnsBiomeModifier.singleSpawn(
                biomes.getOrThrow(BiomeTags.IS_OVERWORLD),
                new MobSpawnSettings.SpawnerData(ModEntities.SKELETON_TRAVELING_MERCHANT.get(), 1, 1, 1)));

        context.register(ADD_SKELETON_SPLITTER, BiomeModifiers.AddSpawnsBiomeModifier.singleSpawn(
                biomes.getOrThrow(BiomeTags.IS_OVERWORLD),
                new MobSpawnSettings.SpawnerData(ModEntities.SKELETON_SPLITTER.get(), 25, 1, 2)));

        context.register(ADD_SKELETON_EMPIRE_INFANTRY, BiomeModifiers.AddSpawnsBiomeModifier.singleSpawn(
                biomes.getOrThrow(BiomeTags.IS_OVERWORLD),
                new MobSpawnSettings.SpawnerData(ModEntities.SKELETON_EMPIRE_INFANTRY.get(), 40, 1, 1)));

        context.register(ADD_SKELETON_ZOMBIE_SLAYER, BiomeModifiers.AddSpawnsBiomeModifier.singleSpawn(
                biomes.getOrThrow(BiomeTags.IS_OVERWORLD),
                new MobSpawnSettings.SpawnerData(ModEntities.SKELETON_ZOMBIE_SLAYER.get(), 30, 1, 1)));

        // Zombies
        context.register(ADD_ZOMBIE_KNIGHT, BiomeModifiers.AddSpawnsBiomeModifier.singleSpawn(
                biomes.getOrThrow(BiomeTags.IS_OVERWORLD),
                new MobSpawnSettings.SpawnerData(ModEntities.ZOMBIE_KNIGHT.get(), 50, 1, 1)));

        // The skeleton light infantryman's min and max of 4 request groups of exactly four. This
        // entry instead asks for groups of two to four.
        context.register(ADD_ZOMBIE_LIGHT_INFANTRYMAN, BiomeModifiers.AddSpawnsBiomeModifier.singleSpawn(
                biomes.getOrThrow(BiomeTags.IS_OVERWORLD),
                new MobSpawnSettings.SpawnerData(ModEntities.ZOMBIE_LIGHT_INFANTRYMAN.get(), 60, 2, 4)));

        context.register(ADD_HUSK_KNIGHT, BiomeModifiers.AddSpawnsBiomeModifier.singleSpawn(
                biomes.getOrThrow(BiomeTags.IS_OVERWORLD),
                new MobSpawnSettings.SpawnerData(ModEntities.HUSK_KNIGHT.get(), 20, 1, 1)));

        // Drowned and husk entries are still bound to the whole IS_OVERWORLD tag, not to
        // particular biomes within it.
        context.register(ADD_DROWNED_KNIGHT, BiomeModifiers.AddSpawnsBiomeModifier.singleSpawn(
                biomes.getOrThrow(BiomeTags.IS_OVERWORLD),
                new MobSpawnSettings.SpawnerData(ModEntities.DROWNED_KNIGHT.get(), 15, 1, 1)));

        context.register(ADD_HUSK_LIGHT_INFANTRYMAN, BiomeModifiers.AddSpawnsBiomeModifier.singleSpawn(
                biomes.getOrThrow(BiomeTags.IS_OVERWORLD),
                new MobSpawnSettings.SpawnerData(ModEntities.HUSK_LIGHT_INFANTRYMAN.get(), 30, 1, 2)));

        context.register(ADD_DROWNED_LIGHT_INFANTRYMAN, BiomeModifiers.AddSpawnsBiomeModifier.singleSpawn(
                biomes.getOrThrow(BiomeTags.IS_OVERWORLD),
                new MobSpawnSettings.SpawnerData(ModEntities.DROWNED_LIGHT_INFANTRYMAN.get(), 20, 1, 2)));

        // ==================== Nether Spawns ====================

        // Skeletons - Nether
        context.register(ADD_SKELETON_LIGHT_INFANTRYMAN_NETHER, BiomeModifiers.AddSpawnsBiomeModifier.singleSpawn(
                biomes.getOrThrow(BiomeTags.IS_NETHER),
                new MobSpawnSettings.SpawnerData(ModEntities.SKELETON_LIGHT_INFANTRYMAN.get(), 100, 4, 4)));

        // Nether entries repeat the overworld weights and group sizes for the same entity types,
        // with only the biome tag differing. Changing the numbers on one side leaves the other
        // unchanged.
        context.register(ADD_SKELETON_OFFICER_NETHER, BiomeModifiers.AddSpawnsBiomeModifier.singleSpawn(
                biomes.getOrThrow(BiomeTags.IS_NETHER),
                new MobSpawnSettings.SpawnerData(ModEntities.SKELETON_OFFICER.get(), 15, 1, 1)));

        context.register(ADD_SKELETON_HEAVY_INFANTRY_NETHER, BiomeModifiers.AddSpawnsBiomeModifier.singleSpawn(
                biomes.getOrThrow(BiomeTags.IS_NETHER),
                new MobSpawnSettings.SpawnerData(ModEntities.SKELETON_HEAVY_INFANTRY.get(), 15, 1, 1)));

        context.register(ADD_SKELETON_TRAVELING_MERCHANT_NETHER, BiomeModifiers.AddSpawnsBiomeModifier.singleSpawn(
                biomes.getOrThrow(BiomeTags.IS_NETHER),
                new MobSpawnSettings.SpawnerData(ModEntities.SKELETON_TRAVELING_MERCHANT.get(), 1, 1, 1)));

        context.register(ADD_SKELETON_SPLITTER_NETHER, BiomeModifiers.AddSpawnsBiomeModifier.singleSpawn(
                biomes.getOrThrow(BiomeTags.IS_NETHER),
                new MobSpawnSettings.SpawnerData(ModEntities.SKELETON_SPLITTER.get(), 25, 1, 2)));

        context.register(ADD_SKELETON_EMPIRE_INFANTRY_NETHER, BiomeModifiers.AddSpawnsBiomeModifier.singleSpawn(
                biomes.getOrThrow(BiomeTags.IS_NETHER),
                new MobSpawnSettings.SpawnerData(ModEntities.SKELETON_EMPIRE_INFANTRY.get(), 40, 1, 1)));

        // The nether set has no zombie, husk, drowned or Kanert corps entries, so this class adds
        // those to overworld biomes only.
        context.register(ADD_SKELETON_ZOMBIE_SLAYER_NETHER, BiomeModifiers.AddSpawnsBiomeModifier.singleSpawn(
                biomes.getOrThrow(BiomeTags.IS_NETHER),
                new MobSpawnSettings.SpawnerData(ModEntities.SKELETON_ZOMBIE_SLAYER.get(), 30, 1, 1)));
    }
}
