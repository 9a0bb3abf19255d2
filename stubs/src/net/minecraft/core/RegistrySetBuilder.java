// Stand-in for Minecraft 1.21.1; not the game's code.
package net.minecraft.core;

import java.util.*;
import java.util.stream.Stream;

import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public class RegistrySetBuilder {
    private final List<Entry<?>> entries = new ArrayList<>();

    public <T> RegistrySetBuilder add(ResourceKey<? extends Registry<T>> key, RegistryBootstrap<T> bootstrap) {
        entries.add(new Entry<>(key, bootstrap));
        return this;
    }

    public List<ResourceKey<? extends Registry<?>>> getEntryKeys() {
        return entries.stream().<ResourceKey<? extends Registry<?>>>map(e -> e.key).toList();
    }

    public HolderLookup.Provider build(HolderLookup.Provider base) {
        Map<ResourceKey<?>, Map<ResourceKey<?>, Holder.Reference<?>>> built = new LinkedHashMap<>();
        Provider provider = new Provider(base, built);
        for (Entry<?> entry : entries) {
            built.put(entry.key, new LinkedHashMap<>());
            entry.runBootstrap(provider, built.get(entry.key));
        }
        return provider;
    }

    @FunctionalInterface
    public interface RegistryBootstrap<T> {
        void run(BootstrapContext<T> context);
    }

    private record Entry<T>(ResourceKey<? extends Registry<T>> key, RegistryBootstrap<T> bootstrap) {
        @SuppressWarnings({"unchecked", "rawtypes"})
        void runBootstrap(Provider provider, Map<ResourceKey<?>, Holder.Reference<?>> values) {
            bootstrap.run(new BootstrapContext<T>() {
                @Override
                public Holder.Reference<T> register(ResourceKey<T> entryKey, T value) {
                    Holder.Reference<T> holder = new Holder.Reference<>(entryKey, value);
                    values.put(entryKey, holder);
                    return holder;
                }

                @Override
                public <S> HolderGetter<S> lookup(ResourceKey<? extends Registry<? extends S>> registryKey) {
                    return provider.lookupOrThrow((ResourceKey) registryKey);
                }
            });
        }
    }

    private record Provider(HolderLookup.Provider base, Map<ResourceKey<?>, Map<ResourceKey<?>, Holder.Reference<?>>> built)
            implements HolderLookup.Provider {
        @Override
        @SuppressWarnings("unchecked")
        public <T> Optional<HolderLookup.RegistryLookup<T>> lookup(ResourceKey<? extends Registry<? extends T>> key) {
            Map<ResourceKey<?>, Holder.Reference<?>> values = built.get(key);
            if (values != null) {
                return Optional.of(new SetLookup<>(key, values));
            }
            Optional<HolderLookup.RegistryLookup<T>> fromBase = base == null ? Optional.empty() : base.lookup(key);
            // Never empty, so lookupOrThrow never throws here; an unknown key gets an empty
            // lookup.
            return Optional.of(fromBase.orElseGet(() -> new SetLookup<>(key, Map.of())));
        }
    }

    private record SetLookup<T>(ResourceKey<? extends Registry<? extends T>> key, Map<ResourceKey<?>, Holder.Reference<?>> values)
            implements HolderLookup.RegistryLookup<T> {
        @Override
        @SuppressWarnings("unchecked")
        public Stream<Holder.Reference<T>> listElements() {
            return values.values().stream().map(h -> (Holder.Reference<T>) h);
        }

        @Override
        @SuppressWarnings("unchecked")
        public Optional<Holder.Reference<T>> get(ResourceKey<T> entryKey) {
            // A key not registered yet gives empty, so getOrThrow on it throws; the game hands out
            // a placeholder holder instead and fails at build only if it stays unbound.
            return Optional.ofNullable((Holder.Reference<T>) values.get(entryKey));
        }

        @Override
        public Optional<HolderSet.Named<T>> get(TagKey<T> tag) {
            return Optional.of(new HolderSet.Named<>(tag,
                    () -> listElements().filter(h -> h.is(tag)).<Holder<T>>map(h -> h).toList()));
        }
    }
}
