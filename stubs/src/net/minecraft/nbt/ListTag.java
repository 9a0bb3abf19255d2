// Stand-in for Minecraft 1.21.1: plain behaviour for this mod's calls, not the game's code.
package net.minecraft.nbt;

import java.util.ArrayList;
import java.util.List;

public class ListTag implements Tag {
    private final List<Tag> list = new ArrayList<>();

    public boolean add(Tag tag) {
        return list.add(tag);
    }

    public Tag get(int index) {
        return list.get(index);
    }

    public CompoundTag getCompound(int index) {
        return index < list.size() && list.get(index) instanceof CompoundTag c ? c : new CompoundTag();
    }

    public int size() {
        return list.size();
    }

    public boolean isEmpty() {
        return list.isEmpty();
    }

    @Override
    public ListTag copy() {
        ListTag copy = new ListTag();
        for (Tag tag : list) copy.add(tag.copy());
        return copy;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ListTag other && list.equals(other.list);
    }

    @Override
    public int hashCode() {
        return list.hashCode();
    }

    @Override
    public String toString() {
        return list.toString();
    }
}
