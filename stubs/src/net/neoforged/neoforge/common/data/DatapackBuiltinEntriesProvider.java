// Stand-in for NeoForge 21.1; not NeoForge's code.
package net.neoforged.neoforge.common.data;

import com.google.gson.*;

import java.util.*;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.*;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.configurations.OreConfiguration;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.levelgen.structure.templatesystem.TagMatchTest;
import net.neoforged.neoforge.common.world.BiomeModifiers;

public class DatapackBuiltinEntriesProvider implements DataProvider {
    private final PackOutput output;
    private final CompletableFuture<HolderLookup.Provider> registries;
    private final RegistrySetBuilder builder;
    private final Set<String> modIds;

    public DatapackBuiltinEntriesProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> registries,
                                          RegistrySetBuilder builder, Set<String> modIds) {
        this.output = output;
        this.registries = registries;
        this.builder = builder;
        this.modIds = modIds;
    }

    @Override
    public CompletableFuture<?> run(CachedOutput cache) {
        return registries.thenCompose(base -> {
            HolderLookup.Provider patched = builder.build(base);
            List<CompletableFuture<?>> writes = new ArrayList<>();
            for (ResourceKey<? extends Registry<?>> registryKey : builder.getEntryKeys()) {
                PackOutput.PathProvider paths = output.createRegistryElementsPathProvider(registryKey);
                patched.<Object>lookupOrThrow(registryKey).listElements()
                        .filter(holder -> modIds.contains(holder.key().location().getNamespace()))
                        .forEach(holder -> writes.add(DataProvider.saveStable(cache, encode(holder.value()),
                                paths.json(holder.key().location()))));
            }
            return CompletableFuture.allOf(writes.toArray(CompletableFuture[]::new));
        });
    }

    /**
     * Unlike NeoForge, which encodes each entry with its registry's codec, this stub writes JSON
     * by hand for only four value types: configured ore features whose targets are tag matches,
     * placed features, and the add-features and add-spawns biome modifiers. Any other value
     * reaches the final cast and throws ClassCastException.
     */
    private static JsonElement encode(Object value) {
        JsonObject json = new JsonObject();
        if (value instanceof ConfiguredFeature<?, ?> feature) {
            json.addProperty("type", feature.feature().id().toString());
            json.add("config", encodeConfig(feature.config()));
        } else if (value instanceof PlacedFeature placed) {
            json.add("feature", encodeHolder(placed.feature()));
            JsonArray placement = new JsonArray();
            placed.placement().forEach(modifier -> placement.add(modifier.toJson()));
            json.add("placement", placement);
        } else if (value instanceof BiomeModifiers.AddFeaturesBiomeModifier modifier) {
            json.addProperty("type", "neoforge:add_features");
            json.add("biomes", encodeHolderSet(modifier.biomes()));
            json.add("features", encodeHolderSet(modifier.features()));
            json.addProperty("step", modifier.step().getSerializedName());
        } else {
            BiomeModifiers.AddSpawnsBiomeModifier modifier = (BiomeModifiers.AddSpawnsBiomeModifier) value;
            json.addProperty("type", "neoforge:add_spawns");
            json.add("biomes", encodeHolderSet(modifier.biomes()));
            JsonArray spawners = new JsonArray();
            modifier.spawners().forEach(spawner -> spawners.add(encodeSpawner(spawner)));
            json.add("spawners", spawners.size() == 1 ? spawners.get(0) : spawners);
        }
        return json;
    }

    private static JsonElement encodeConfig(Object config) {
        OreConfiguration ore = (OreConfiguration) config;
        JsonObject json = new JsonObject();
        json.addProperty("discard_chance_on_air_exposure", ore.discardChanceOnAirExposure);
        json.addProperty("size", ore.size);
        JsonArray targets = new JsonArray();
        for (OreConfiguration.TargetBlockState target : ore.targetStates) {
            JsonObject entry = new JsonObject();
            JsonObject state = new JsonObject();
            // Only the block name is written. The state's properties are dropped, whereas the
            // block state codec would write them under Properties.
            state.addProperty("Name", BuiltInRegistries.BLOCK.getKey(target.state.getBlock()).toString());
            entry.add("state", state);
            JsonObject test = new JsonObject();
            test.addProperty("predicate_type", "minecraft:tag_match");
            test.addProperty("tag", ((TagMatchTest) target.target).tag.location().toString());
            entry.add("target", test);
            targets.add(entry);
        }
        json.add("targets", targets);
        return json;
    }

    private static JsonElement encodeSpawner(MobSpawnSettings.SpawnerData spawner) {
        JsonObject json = new JsonObject();
        json.addProperty("type", BuiltInRegistries.ENTITY_TYPE.getKey(spawner.type).toString());
        json.addProperty("maxCount", spawner.maxCount);
        json.addProperty("minCount", spawner.minCount);
        json.addProperty("weight", spawner.weight);
        return json;
    }

    private static JsonElement encodeHolder(Holder<?> holder) {
        return holder.unwrapKey().<JsonElement>map(key -> new JsonPrimitive(key.location().toString()))
                .orElseGet(() -> encode(holder.value()));
    }

    private static JsonElement encodeHolderSet(HolderSet<?> set) {
        if (set instanceof HolderSet.Named<?> named) {
            return new JsonPrimitive("#" + named.key().location());
        }
        if (set.size() == 1) {
            return encodeHolder(set.contents().get(0));
        }
        JsonArray array = new JsonArray();
        set.contents().forEach(holder -> array.add(encodeHolder(holder)));
        return array;
    }
}
