// Stand-in for Minecraft 1.21.1; not the game's code.
package net.minecraft.data.tags;

import com.google.gson.*;

import java.util.*;
import java.util.concurrent.CompletableFuture;
import java.util.function.Function;

import net.minecraft.core.*;
import net.minecraft.data.*;
import net.minecraft.resources.*;
import net.minecraft.tags.TagKey;

public abstract class TagsProvider<T> implements DataProvider {
    private final PackOutput.PathProvider pathProvider;
    private final CompletableFuture<HolderLookup.Provider> lookupProvider;
    private final Function<T, ResourceLocation> idOf;
    private final Map<ResourceLocation, List<ResourceLocation>> builders = new LinkedHashMap<>();
    private final CompletableFuture<TagLookup<T>> contents = new CompletableFuture<>();

    protected TagsProvider(PackOutput output, ResourceKey<? extends Registry<T>> registryKey,
                           CompletableFuture<HolderLookup.Provider> lookupProvider, Function<T, ResourceLocation> idOf,
                           String modId) {
        this.pathProvider = output.createRegistryTagsPathProvider(registryKey);
        this.lookupProvider = lookupProvider;
        this.idOf = idOf;
    }

    protected abstract void addTags(HolderLookup.Provider provider);

    protected TagAppender<T> tag(TagKey<T> tag) {
        return new TagAppender<>(builders.computeIfAbsent(tag.location(), id -> new ArrayList<>()), idOf);
    }

    public CompletableFuture<TagLookup<T>> contentsGetter() {
        return contents;
    }

    @Override
    public CompletableFuture<?> run(CachedOutput output) {
        return lookupProvider.thenCompose(provider -> {
            builders.clear();
            // Nothing here checks that the added elements exist, where the game fails the run when
            // a tag has missing references.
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
            // Repeated ids are dropped here, while the game's tag builder keeps every entry it is
            // given.
            if (!values.contains(id)) {
                values.add(id);
            }
            return this;
        }
    }
}
