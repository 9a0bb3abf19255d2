// Stand-in for Minecraft 1.21.1: plain behaviour for this mod's calls, not the game's code.
package net.minecraft.data.tags;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.function.Function;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public abstract class TagsProvider<T> implements DataProvider {
    private final PackOutput.PathProvider pathProvider;
    private final ResourceKey<? extends Registry<T>> registryKey;
    private final CompletableFuture<HolderLookup.Provider> lookupProvider;
    private final Function<T, ResourceLocation> idOf;
    private final String modId;
    private final Map<ResourceLocation, List<ResourceLocation>> builders = new LinkedHashMap<>();
    private final CompletableFuture<TagLookup<T>> contents = new CompletableFuture<>();

    protected TagsProvider(PackOutput output, ResourceKey<? extends Registry<T>> registryKey,
                           CompletableFuture<HolderLookup.Provider> lookupProvider, Function<T, ResourceLocation> idOf,
                           String modId) {
        this.pathProvider = output.createRegistryTagsPathProvider(registryKey);
        this.registryKey = registryKey;
        this.lookupProvider = lookupProvider;
        this.idOf = idOf;
        this.modId = modId;
    }

    protected abstract void addTags(HolderLookup.Provider provider);

    protected TagAppender<T> tag(TagKey<T> tag) {
        return new TagAppender<>(builders.computeIfAbsent(tag.location(), id -> new ArrayList<>()), idOf);
    }

    /** Completes with the built tags once this provider has run. */
    public CompletableFuture<TagLookup<T>> contentsGetter() {
        return contents;
    }

    @Override
    public CompletableFuture<?> run(CachedOutput output) {
        return lookupProvider.thenCompose(provider -> {
            builders.clear();
            addTags(provider);
            contents.complete(tag -> Optional.ofNullable(builders.get(tag.location())));
            List<CompletableFuture<?>> writes = new ArrayList<>();
            builders.forEach((id, values) -> {
                JsonObject json = new JsonObject();
                JsonArray array = new JsonArray();
                values.forEach(value -> array.add(value.toString()));
                json.add("values", array);
                writes.add(DataProvider.saveStable(output, json, pathProvider.json(id)));
            });
            return CompletableFuture.allOf(writes.toArray(CompletableFuture[]::new));
        });
    }

    @Override
    public String getName() {
        return "Tags for " + registryKey.location() + " mod id " + modId;
    }

    @FunctionalInterface
    public interface TagLookup<T> extends Function<TagKey<T>, Optional<List<ResourceLocation>>> {
    }

    public static class TagAppender<T> {
        private final List<ResourceLocation> values;
        private final Function<T, ResourceLocation> idOf;

        TagAppender(List<ResourceLocation> values, Function<T, ResourceLocation> idOf) {
            this.values = values;
            this.idOf = idOf;
        }

        public TagAppender<T> add(T value) {
            ResourceLocation id = idOf.apply(value);
            if (id == null) {
                throw new IllegalStateException("Tag entry is not registered: " + value);
            }
            if (!values.contains(id)) {
                values.add(id);
            }
            return this;
        }
    }
}
