// Stand-in for Minecraft 1.21.1; not the game's code.
package net.minecraft.world.item.alchemy;

import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.*;

/**
 * Tracks only the potion, without the game's custom color and effects.
 */
public record PotionContents(Optional<Holder<Potion>> potion) {
    public PotionContents(Holder<Potion> potion) {
        this(Optional.of(potion));
    }

    public boolean is(Holder<Potion> other) {
        return potion.isPresent() && (potion.get() == other || potion.get().value() == other.value());
    }

    public static ItemStack createItemStack(Item item, Holder<Potion> potion) {
        ItemStack stack = new ItemStack(item);
        stack.set(DataComponents.POTION_CONTENTS, new PotionContents(potion));
        return stack;
    }
}
