// Stand-in for Minecraft 1.21.1; not the game's code.
package net.minecraft.world.entity.player;

import java.util.*;

import net.minecraft.world.item.ItemStack;

public class Inventory {
    public final List<ItemStack> items = filled(36);
    public final List<ItemStack> armor = filled(4);
    public final List<ItemStack> offhand = filled(1);
    public int selected;
    /**
     * The player argument is ignored in this stub, unlike the game's Inventory, which keeps it.
     */
    public Inventory(Player player) {
    }

    private static List<ItemStack> filled(int size) {
        ItemStack[] stacks = new ItemStack[size];
        Arrays.fill(stacks, ItemStack.EMPTY);
        return Arrays.asList(stacks);
    }

    public ItemStack getSelected() {
        return items.get(selected);
    }

    public boolean add(ItemStack stack) {
        if (stack.isEmpty()) {
            return false;
        }
        for (ItemStack existing : items) {
            if (stack.isEmpty()) {
                break;
            }
            if (canStack(existing, stack)) {
                int moved = Math.min(stack.getCount(), existing.getMaxStackSize() - existing.getCount());
                existing.grow(moved);
                stack.shrink(moved);
            }
        }
        for (int i = 0; i < items.size() && !stack.isEmpty(); i++) {
            if (items.get(i).isEmpty()) {
                int moved = Math.min(stack.getCount(), stack.getMaxStackSize());
                items.set(i, stack.copyWithCount(moved));
                stack.shrink(moved);
            }
        }
        return stack.isEmpty();
    }

    /**
     * This stub matches on item alone and rejects enchanted stacks, where the game compares the
     * item and all data components.
     */
    private static boolean canStack(ItemStack existing, ItemStack stack) {
        return !existing.isEmpty() && existing.getItem() == stack.getItem() && existing.getMaxStackSize() > 1
                && existing.getCount() < existing.getMaxStackSize() && !existing.isEnchanted() && !stack.isEnchanted();
    }
}
