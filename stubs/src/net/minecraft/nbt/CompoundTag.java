// Stand-in for Minecraft 1.21.1; not the game's code.
package net.minecraft.nbt;

import java.util.*;

public class CompoundTag implements Tag {
    private final Map<String, Tag> tags = new LinkedHashMap<>();

    public Tag put(String key, Tag tag) {
        return tags.put(key, tag);
    }

    public Tag get(String key) {
        return tags.get(key);
    }

    public boolean contains(String key) {
        return tags.containsKey(key);
    }

    public Set<String> getAllKeys() {
        return tags.keySet();
    }

    public boolean isEmpty() {
        return tags.isEmpty();
    }

    public void putInt(String key, int value) {
        tags.put(key, new NumericTag(value));
    }

    public void putFloat(String key, float value) {
        tags.put(key, new NumericTag(value));
    }

    public void putDouble(String key, double value) {
        tags.put(key, new NumericTag(value));
    }

    public void putBoolean(String key, boolean value) {
        tags.put(key, new NumericTag((byte) (value ? 1 : 0)));
    }

    public void putString(String key, String value) {
        tags.put(key, StringTag.valueOf(value));
    }

    /**
     * Stores the UUID as a string tag, and hasUUID accepts any string tag, where the game stores
     * four ints and checks for a four-int array.
     */
    public void putUUID(String key, UUID value) {
        tags.put(key, StringTag.valueOf(value.toString()));
    }

    private NumericTag number(String key) {
        return tags.get(key) instanceof NumericTag n ? n : new NumericTag(0);
    }

    public int getInt(String key) {
        return number(key).getAsInt();
    }

    public float getFloat(String key) {
        return number(key).getAsFloat();
    }

    public double getDouble(String key) {
        return number(key).getAsDouble();
    }

    public boolean getBoolean(String key) {
        return number(key).getAsByte() != 0;
    }

    public String getString(String key) {
        return tags.get(key) instanceof StringTag s ? s.value() : "";
    }

    public boolean hasUUID(String key) {
        return tags.get(key) instanceof StringTag;
    }

    public UUID getUUID(String key) {
        return UUID.fromString(getString(key));
    }

    public CompoundTag getCompound(String key) {
        return tags.get(key) instanceof CompoundTag c ? c : new CompoundTag();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CompoundTag other && tags.equals(other.tags);
    }

    @Override
    public int hashCode() {
        return tags.hashCode();
    }

    @Override
    public String toString() {
        return tags.toString();
    }
}
