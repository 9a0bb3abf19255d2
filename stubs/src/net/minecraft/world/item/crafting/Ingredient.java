// Stand-in for Minecraft 1.21.1: plain behaviour for this mod's calls, not the game's code.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;

public class Ingredient {
    private final List<Item> items;

    private Ingredient(List<Item> items) {
        this.items = items;
    }

    public static Ingredient of(ItemLike... items) {
        List<Item> list = new ArrayList<>();
        for (ItemLike item : items) {
            list.add(item.asItem());
        }
        return new Ingredient(list);
    }
}
