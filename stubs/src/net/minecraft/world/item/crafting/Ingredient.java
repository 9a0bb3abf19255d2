// Stand-in for Minecraft 1.21.1; not the game's code.
package net.minecraft.world.item.crafting;

import net.minecraft.world.level.ItemLike;

public class Ingredient {
    public static Ingredient of(ItemLike... items) {
        return new Ingredient();
    }
}
