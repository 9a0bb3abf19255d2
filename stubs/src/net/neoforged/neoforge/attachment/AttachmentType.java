// Stand-in for NeoForge 21.1; not NeoForge's code.
package net.neoforged.neoforge.attachment;

import com.mojang.serialization.Codec;

import java.util.function.Supplier;

/**
 * The game's type also has copy-on-death behaviour, which this stub lacks.
 */
public final class AttachmentType<T> {
    private final Supplier<T> defaultValue;
    private final Codec<T> codec;

    private AttachmentType(Supplier<T> defaultValue, Codec<T> codec) {
        this.defaultValue = defaultValue;
        this.codec = codec;
    }

    public static <T> Builder<T> builder(Supplier<T> defaultValue) {
        return new Builder<>(defaultValue);
    }

    public T defaultValue() {
        return defaultValue.get();
    }

    public Codec<T> codec() {
        return codec;
    }

    public static final class Builder<T> {
        private final Supplier<T> defaultValue;
        private Codec<T> codec;

        private Builder(Supplier<T> defaultValue) {
            this.defaultValue = defaultValue;
        }

        public Builder<T> serialize(Codec<T> codec) {
            this.codec = codec;
            return this;
        }

        public AttachmentType<T> build() {
            return new AttachmentType<>(defaultValue, codec);
        }
    }
}
