// Stand-in for Minecraft 1.21.1; not the game's code.
package net.minecraft.nbt;

/**
 * intValue truncates toward zero, while the game's float and double tags floor.
 */
public record NumericTag(Number value) implements Tag {
    public int getAsInt() {
        return value.intValue();
    }

    public float getAsFloat() {
        return value.floatValue();
    }

    public double getAsDouble() {
        return value.doubleValue();
    }

    public byte getAsByte() {
        return value.byteValue();
    }
}
