// Stand-in for Minecraft 1.21.1; not the game's code.
package net.minecraft.core;

import net.minecraft.resources.*;
import net.minecraft.tags.TagKey;

import java.util.*;

public interface Holder<T> {
    T value();

    Optional<ResourceKey<T>> unwrapKey();

    boolean is(TagKey<T> tag);

    default boolean is(ResourceKey<T> key) {
        return unwrapKey().map(k -> k == key).orElse(false);
    }

    static <T> Holder<T> direct(T value) {
        return new Direct<>(value);
    }

    record Direct<T>(T value) implements Holder<T> {
        @Override
        public Optional<ResourceKey<T>> unwrapKey() {
            return Optional.empty();
        }

        @Override
        public boolean is(TagKey<T> tag) {
            return false;
        }
    }

    class Reference<T> implements Holder<T> {
        private final ResourceKey<T> key;
        private final T value;
        private final Set<TagKey<T>> tags = new HashSet<>();

        public Reference(ResourceKey<T> key, T value) {
            this.key = key;
            this.value = value;
        }

        public ResourceKey<T> key() {
            return key;
        }

        @Override
        public T value() {
            return value;
        }

        /**
         * Adds to the tags already held; the game's bindTags replaces the whole set.
         */
        public void bindTags(Collection<TagKey<T>> newTags) {
            tags.addAll(newTags);
        }

        @Override
        public Optional<ResourceKey<T>> unwrapKey() {
            return Optional.of(key);
        }

        @Override
        public boolean is(TagKey<T> tag) {
            return tags.contains(tag);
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
}
