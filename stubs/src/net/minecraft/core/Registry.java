// Stand-in for Minecraft 1.21.1; not the game's code.
package net.minecraft.core;

import net.minecraft.resources.*;
import net.minecraft.tags.TagKey;

import java.util.*;
import java.util.stream.Stream;

public interface Registry<T> extends Iterable<T> {
    ResourceKey<? extends Registry<T>> key();

    ResourceLocation getKey(T value);

    T get(ResourceLocation location);

    Set<ResourceLocation> keySet();

    Optional<Holder.Reference<T>> getHolder(ResourceKey<T> key);

    Optional<Holder.Reference<T>> getHolder(ResourceLocation location);

    default Holder.Reference<T> getHolderOrThrow(ResourceKey<T> key) {
        return getHolder(key).orElseThrow(() -> new IllegalStateException("Missing key in " + key().location() + ": " + key.location()));
    }

    Holder<T> wrapAsHolder(T value);

    Stream<Holder.Reference<T>> holders();

    Optional<HolderSet.Named<T>> getTag(TagKey<T> tag);

    HolderLookup.RegistryLookup<T> asLookup();

    default Stream<T> stream() {
        return holders().map(Holder.Reference::value);
    }

    static <V, T extends V> T register(Registry<V> registry, String name, T value) {
        return register(registry, ResourceLocation.parse(name), value);
    }

    static <V, T extends V> T register(Registry<V> registry, ResourceLocation name, T value) {
        return register(registry, ResourceKey.create(registry.key(), name), value);
    }

    /**
     * Any registry that is not a MappedRegistry throws ClassCastException here; the game casts to
     * its writable registry interface.
     */
    static <V, T extends V> T register(Registry<V> registry, ResourceKey<V> key, T value) {
        ((MappedRegistry<V>) registry).register(key, value);
        return value;
    }

    static <T> Holder.Reference<T> registerForHolder(Registry<T> registry, ResourceLocation name, T value) {
        return registerForHolder(registry, ResourceKey.create(registry.key(), name), value);
    }

    static <T> Holder.Reference<T> registerForHolder(Registry<T> registry, ResourceKey<T> key, T value) {
        return ((MappedRegistry<T>) registry).register(key, value);
    }
}
