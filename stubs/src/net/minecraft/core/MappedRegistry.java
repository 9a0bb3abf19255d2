// Stand-in for Minecraft 1.21.1; not the game's code.
package net.minecraft.core;

import net.minecraft.resources.*;
import net.minecraft.tags.TagKey;

import java.util.*;
import java.util.stream.*;

public class MappedRegistry<T> implements Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceLocation, Holder.Reference<T>> byLocation = new LinkedHashMap<>();
    private final Map<T, Holder.Reference<T>> byValue = new IdentityHashMap<>();

    public MappedRegistry(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
    }

    /**
     * A repeated key or value overwrites the earlier holder; the game's registry throws on either
     * and refuses adds once frozen.
     */
    public Holder.Reference<T> register(ResourceKey<T> entryKey, T value) {
        Holder.Reference<T> holder = new Holder.Reference<>(entryKey, value);
        byLocation.put(entryKey.location(), holder);
        byValue.put(value, holder);
        return holder;
    }

    @Override
    public ResourceKey<? extends Registry<T>> key() {
        return key;
    }

    @Override
    public ResourceLocation getKey(T value) {
        Holder.Reference<T> holder = byValue.get(value);
        return holder == null ? null : holder.key().location();
    }

    @Override
    public T get(ResourceLocation location) {
        Holder.Reference<T> holder = byLocation.get(location);
        return holder == null ? null : holder.value();
    }

    @Override
    public Set<ResourceLocation> keySet() {
        return new LinkedHashSet<>(byLocation.keySet());
    }

    @Override
    public Optional<Holder.Reference<T>> getHolder(ResourceKey<T> entryKey) {
        return getHolder(entryKey.location());
    }

    @Override
    public Optional<Holder.Reference<T>> getHolder(ResourceLocation location) {
        return Optional.ofNullable(byLocation.get(location));
    }

    @Override
    public Holder<T> wrapAsHolder(T value) {
        Holder.Reference<T> holder = byValue.get(value);
        return holder != null ? holder : Holder.direct(value);
    }

    @Override
    public Stream<Holder.Reference<T>> holders() {
        return List.copyOf(byLocation.values()).stream();
    }

    @Override
    public Optional<HolderSet.Named<T>> getTag(TagKey<T> tag) {
        // Always present, filtered from bound tags; the game's gives empty for an unknown tag.
        return Optional.of(new HolderSet.Named<>(tag,
                () -> holders().filter(h -> h.is(tag)).<Holder<T>>map(h -> h).toList()));
    }

    @Override
    public HolderLookup.RegistryLookup<T> asLookup() {
        return new HolderLookup.RegistryLookup<>() {
            @Override
            public Stream<Holder.Reference<T>> listElements() {
                return holders();
            }

            @Override
            public Optional<Holder.Reference<T>> get(ResourceKey<T> entryKey) {
                return getHolder(entryKey);
            }

            @Override
            public Optional<HolderSet.Named<T>> get(TagKey<T> tag) {
                return getTag(tag);
            }
        };
    }

    @Override
    public Iterator<T> iterator() {
        return stream().iterator();
    }
}
