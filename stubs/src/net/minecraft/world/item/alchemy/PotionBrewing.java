// Stand-in for Minecraft 1.21.1; not the game's code.
package net.minecraft.world.item.alchemy;

import java.util.*;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.*;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.brewing.RegisterBrewingRecipesEvent;

public class PotionBrewing {
    private final List<Mix> potionMixes;

    private PotionBrewing(List<Mix> potionMixes) {
        this.potionMixes = potionMixes;
    }

    /**
     * Holds only mixes added by event listeners, while the game also registers its vanilla mixes
     * before posting the event.
     */
    public static PotionBrewing bootstrap() {
        Builder builder = new Builder();
        NeoForge.EVENT_BUS.post(new RegisterBrewingRecipesEvent(builder));
        return builder.build();
    }

    public ItemStack mix(ItemStack ingredient, ItemStack potion) {
        Mix mix = findMix(ingredient, potion);
        return mix == null ? potion : PotionContents.createItemStack(potion.getItem(), mix.to());
    }

    private Mix findMix(ItemStack ingredient, ItemStack potion) {
        PotionContents contents = potion.isEmpty() ? null : potion.get(DataComponents.POTION_CONTENTS);
        if (contents == null || ingredient.isEmpty()) {
            return null;
        }
        for (Mix mix : potionMixes) {
            if (ingredient.is(mix.ingredient()) && contents.is(mix.from())) {
                return mix;
            }
        }
        return null;
    }

    private record Mix(Holder<Potion> from, Item ingredient, Holder<Potion> to) {
    }

    public static class Builder {
        private final List<Mix> potionMixes = new ArrayList<>();

        public void addMix(Holder<Potion> input, Item ingredient, Holder<Potion> output) {
            potionMixes.add(new Mix(input, ingredient, output));
        }

        public PotionBrewing build() {
            return new PotionBrewing(List.copyOf(potionMixes));
        }
    }
}
