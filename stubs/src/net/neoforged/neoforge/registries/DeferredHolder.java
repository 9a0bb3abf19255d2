// Stand-in for NeoForge 21.1; not NeoForge's code.
package net.neoforged.neoforge.registries;

import net.minecraft.core.*;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

import java.util.Optional;
import java.util.function.Supplier;

public class DeferredHolder<R, T extends R> implements Holder<R>, Supplier<T> {
    protected final ResourceKey<R> key;
    /**
     * Set only by DeferredRegister's listener; NeoForge's holder instead looks itself up in the
     * registry when first read.
     */
    Holder.Reference<R> holder;

    protected DeferredHolder(ResourceKey<R> key) {
        this.key = key;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T get() {
        return (T) value();
    }

    @Override
    public R value() {
        if (holder == null) {
            throw new NullPointerException("Trying to access unbound value: " + key);
        }
        return holder.value();
    }

    @Override
    public Optional<ResourceKey<R>> unwrapKey() {
        return Optional.of(key);
    }

    @Override
    public boolean is(TagKey<R> tag) {
        return holder != null && holder.is(tag);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Holder<?> h && h.unwrapKey().map(k -> k == key).orElse(false);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }
}
