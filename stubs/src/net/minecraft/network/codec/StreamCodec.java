// Stand-in for Minecraft 1.21.1; not the game's code.
package net.minecraft.network.codec;

import com.mojang.datafixers.util.Function3;

import java.util.function.*;

public interface StreamCodec<B, V> {
    V decode(B buffer);

    void encode(B buffer, V value);

    /**
     * Takes a BiConsumer and a Function, where the game takes its own StreamEncoder and
     * StreamDecoder types.
     */
    static <B, V> StreamCodec<B, V> of(BiConsumer<B, V> encoder, Function<B, V> decoder) {
        return new StreamCodec<>() {
            @Override
            public V decode(B buffer) {
                return decoder.apply(buffer);
            }

            @Override
            public void encode(B buffer, V value) {
                encoder.accept(buffer, value);
            }
        };
    }

    /**
     * composite goes only up to three fields here, while the game's goes further.
     */
    static <B, C, T1> StreamCodec<B, C> composite(StreamCodec<? super B, T1> codec1, Function<C, T1> getter1,
                                                  Function<T1, C> factory) {
        return of((buf, v) -> codec1.encode(buf, getter1.apply(v)), buf -> factory.apply(codec1.decode(buf)));
    }

    static <B, C, T1, T2> StreamCodec<B, C> composite(StreamCodec<? super B, T1> codec1, Function<C, T1> getter1,
                                                      StreamCodec<? super B, T2> codec2, Function<C, T2> getter2,
                                                      BiFunction<T1, T2, C> factory) {
        return of((buf, v) -> {
            codec1.encode(buf, getter1.apply(v));
            codec2.encode(buf, getter2.apply(v));
        }, buf -> factory.apply(codec1.decode(buf), codec2.decode(buf)));
    }

    static <B, C, T1, T2, T3> StreamCodec<B, C> composite(StreamCodec<? super B, T1> codec1, Function<C, T1> getter1,
                                                          StreamCodec<? super B, T2> codec2, Function<C, T2> getter2,
                                                          StreamCodec<? super B, T3> codec3, Function<C, T3> getter3,
                                                          Function3<T1, T2, T3, C> factory) {
        return of((buf, v) -> {
            codec1.encode(buf, getter1.apply(v));
            codec2.encode(buf, getter2.apply(v));
            codec3.encode(buf, getter3.apply(v));
        }, buf -> factory.apply(codec1.decode(buf), codec2.decode(buf), codec3.decode(buf)));
    }
}
