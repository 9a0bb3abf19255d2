// Stand-in for Minecraft 1.21.1; not the game's code.
package com.mojang.serialization;

import net.minecraft.nbt.*;

import java.util.function.Function;

public interface Codec<A> {
    Codec<String> STRING = of(StringTag::valueOf, tag -> ((StringTag) tag).getAsString());
    Codec<Boolean> BOOL = of(value -> new NumericTag((byte) (value ? 1 : 0)), tag -> ((NumericTag) tag).getAsByte() != 0);
    Codec<Integer> INT = of(NumericTag::new, tag -> ((NumericTag) tag).getAsInt());

    Tag toTag(A value);

    A fromTag(Tag tag);

    /**
     * A tag of the wrong type throws ClassCastException here; real codecs return an error
     * DataResult instead.
     */
    private static <A> Codec<A> of(Function<A, Tag> encode, Function<Tag, A> decode) {
        return new Codec<>() {
            @Override
            public Tag toTag(A value) {
                return encode.apply(value);
            }

            @Override
            public A fromTag(Tag tag) {
                return decode.apply(tag);
            }
        };
    }
}
