// Stand-in for Minecraft 1.21.1: plain behaviour for this mod's calls, not the game's code.
package net.minecraft.core;

import net.minecraft.tags.TagKey;

import java.util.Iterator;
import java.util.List;
import java.util.function.Supplier;
import java.util.stream.Stream;

public interface HolderSet<T> extends Iterable<Holder<T>> {
    List<Holder<T>> contents();

    default Stream<Holder<T>> stream() {
        return contents().stream();
    }

    default int size() {
        return contents().size();
    }

    default boolean contains(Holder<T> holder) {
        return contents().contains(holder);
    }

    @Override
    default Iterator<Holder<T>> iterator() {
        return contents().iterator();
    }

    @SafeVarargs
    static <T> Direct<T> direct(Holder<T>... holders) {
        return new Direct<>(List.of(holders));
    }

    static <T> Direct<T> direct(List<? extends Holder<T>> holders) {
        return new Direct<>(List.copyOf(holders));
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

        @Override
        public List<Holder<T>> contents() {
            return members.get();
        }

        @Override
        public boolean contains(Holder<T> holder) {
            return holder.is(key);
        }
    }
}
