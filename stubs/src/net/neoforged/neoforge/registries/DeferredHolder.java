// Stand-in for NeoForge 21.1: plain behaviour for this mod's calls, not NeoForge's code.
package net.neoforged.neoforge.registries;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

import java.util.Optional;
import java.util.function.Supplier;

public class DeferredHolder<R, T extends R> implements Holder<R>, Supplier<T> {
    protected final ResourceKey<R> key;
    private Holder.Reference<R> holder;

    protected DeferredHolder(ResourceKey<R> key) {
        this.key = key;
    }

    public static <R, T extends R> DeferredHolder<R, T> create(ResourceKey<? extends Registry<R>> registryKey, ResourceLocation name) {
        return new DeferredHolder<>(ResourceKey.create(registryKey, name));
    }

    void bind(Holder.Reference<R> reference) {
        this.holder = reference;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private Holder.Reference<R> holder() {
        if (holder == null) {
            ResourceKey registryKey = ResourceKey.createRegistryKey(key.registry());
            holder = (Holder.Reference<R>) BuiltInRegistries.byKey(registryKey).getHolder(key.location()).orElse(null);
            if (holder == null) {
                throw new NullPointerException("Trying to access unbound value: " + key);
            }
        }
        return holder;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T get() {
        return (T) holder().value();
    }

    @Override
    public R value() {
        return holder().value();
    }

    public ResourceLocation getId() {
        return key.location();
    }

    @Override
    public ResourceKey<R> getKey() {
        return key;
    }

    @Override
    public boolean isBound() {
        try {
            return holder().isBound();
        } catch (NullPointerException e) {
            return false;
        }
    }

    @Override
    public Optional<ResourceKey<R>> unwrapKey() {
        return Optional.of(key);
    }

    @Override
    public boolean is(TagKey<R> tag) {
        return isBound() && holder().is(tag);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Holder<?> h && h.unwrapKey().map(k -> k == key).orElse(false);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public String toString() {
        return "DeferredHolder{" + key + "}";
    }
}
