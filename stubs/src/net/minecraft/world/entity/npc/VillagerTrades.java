// Stand-in for Minecraft 1.21.1; not the game's code.
package net.minecraft.world.entity.npc;

import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.*;
import net.minecraft.world.item.trading.*;

public class VillagerTrades {
    /**
     * This stub holds only a few listings, while Minecraft's wandering trader tables hold many
     * more.
     */
    public static final Map<Integer, ItemListing[]> WANDERING_TRADER_TRADES = Map.of(
            1, new ItemListing[]{
                    new ItemsForEmeralds(Items.POTATO, 1, 4, 8),
                    new ItemsForEmeralds(Items.BONE, 1, 3, 8),
                    new ItemsForEmeralds(Items.LEATHER, 1, 2, 8),
                    new ItemsForEmeralds(Items.SOUL_SAND, 1, 4, 6),
                    new ItemsForEmeralds(Items.NETHERRACK, 1, 8, 6),
                    new ItemsForEmeralds(Items.OBSIDIAN, 3, 1, 4)},
            2, new ItemListing[]{
                    new ItemsForEmeralds(Items.GOLDEN_APPLE, 5, 1, 2)});

    public interface ItemListing {
        @Nullable
        MerchantOffer getOffer(Entity trader, RandomSource random);
    }

    record ItemsForEmeralds(Item item, int emeraldCost, int numberOfItems, int maxUses) implements ItemListing {
        @Override
        public MerchantOffer getOffer(Entity trader, RandomSource random) {
            return new MerchantOffer(new ItemCost(Items.EMERALD, emeraldCost), new ItemStack(item, numberOfItems), maxUses, 1, 0.05F);
        }
    }
}
