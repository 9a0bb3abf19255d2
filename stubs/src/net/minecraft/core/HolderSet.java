// Stand-in for Minecraft 1.21.1; not the game's code.
package net.minecraft.core;

import net.minecraft.tags.TagKey;

import java.util.*;
import java.util.function.Supplier;

public interface HolderSet<T> extends Iterable<Holder<T>> {
    List<Holder<T>> contents();

    default int size() {
        return contents().size();
    }

    @Override
    default Iterator<Holder<T>> iterator() {
        return contents().iterator();
    }

    @SafeVarargs
    static <T> Direct<T> direct(Holder<T>... holders) {
        return new Direct<>(List.of(holders));
    }

    record Direct<T>(List<Holder<T>> contents) implements HolderSet<T> {
    }

    class Named<T> implements HolderSet<T> {
        private final TagKey<T> key;
        private final Supplier<List<Holder<T>>> members;

        public Named(TagKey<T> key, Supplier<List<Holder<T>>> members) {
            this.key = key;
            this.members = members;
        }

        public TagKey<T> key() {
            return key;
        }

        /**
         * Recomputed on each call; the game returns a list bound once and throws while unbound.
         */
        @Override
        public List<Holder<T>> contents() {
            return members.get();
        }
    }
}
