package cn.lanvovik.empire_1777747089.tool;

import cn.lanvovik.empire_1777747089.item.ModItems;

import net.minecraft.tags.BlockTags;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;
import net.neoforged.neoforge.common.SimpleTier;

/**
 * Tool tiers of the mod.
 */
public class ModToolTiers {
    // Mines what diamond mines, lasts longer than diamond and is as easy to enchant as gold.
    public static final Tier DIAMOND_GOLD = new SimpleTier(
            BlockTags.INCORRECT_FOR_DIAMOND_TOOL,
            1800, 10.0F, 3.5F, 22,
            () -> Ingredient.of(ModItems.DIAMOND_GOLD_INGOT.get()));

    // Iron-level mining with a single use: the tool breaks on its first block or hit.
    public static final Tier ONE_TIME = new SimpleTier(
            BlockTags.INCORRECT_FOR_IRON_TOOL,
            1, 6.0F, 2.0F, 14,
            () -> Ingredient.of(Items.IRON_INGOT));
}
