// Stand-in for Minecraft 1.21.1; not the game's code.
package net.minecraft.network.codec;

import io.netty.buffer.ByteBuf;

public interface ByteBufCodecs {
    StreamCodec<ByteBuf, Integer> VAR_INT = new StreamCodec<>() {
        @Override
        public Integer decode(ByteBuf buffer) {
            int value = 0;
            // Has no five-byte limit, while the game throws on a VarInt longer than five bytes.
            for (int shift = 0; ; shift += 7) {
                byte b = buffer.readByte();
                value |= (b & 0x7F) << shift;
                if ((b & 0x80) == 0) return value;
            }
        }

        @Override
        public void encode(ByteBuf buffer, Integer value) {
            int v = value;
            while ((v & ~0x7F) != 0) {
                buffer.writeByte((v & 0x7F) | 0x80);
                v >>>= 7;
            }
            buffer.writeByte(v);
        }
    };
}
