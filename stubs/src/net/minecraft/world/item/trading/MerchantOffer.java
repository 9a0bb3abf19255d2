// Stand-in for Minecraft 1.21.1; not the game's code.
package net.minecraft.world.item.trading;

import java.util.Optional;

import net.minecraft.world.item.ItemStack;

public class MerchantOffer {
    private final ItemCost baseCostA;
    private final Optional<ItemCost> costB;
    private final ItemStack result;
    private int uses;
    private final int maxUses;
    private int specialPriceDiff;

    public MerchantOffer(ItemCost baseCostA, ItemStack result, int maxUses, int xp, float priceMultiplier) {
        this(baseCostA, Optional.empty(), result, maxUses, xp, priceMultiplier);
    }

    /**
     * Ignores xp and priceMultiplier, unlike the game.
     */
    public MerchantOffer(ItemCost baseCostA, Optional<ItemCost> costB, ItemStack result, int maxUses, int xp,
                         float priceMultiplier) {
        this.baseCostA = baseCostA;
        this.costB = costB;
        this.result = result;
        this.maxUses = maxUses;
    }

    public ItemStack getCostA() {
        ItemStack cost = baseCostA.itemStack();
        // Omits the game's demand-based price increase.
        cost.setCount(Math.max(1, Math.min(baseCostA.count() + specialPriceDiff, cost.getMaxStackSize())));
        return cost;
    }

    public ItemStack getCostB() {
        return costB.map(ItemCost::itemStack).orElse(ItemStack.EMPTY);
    }

    public ItemStack getResult() {
        return result;
    }

    public void increaseUses() {
        uses++;
    }

    public boolean isOutOfStock() {
        return uses >= maxUses;
    }

    public boolean shouldRewardExp() {
        // Fixed true, where the game returns a stored flag.
        return true;
    }

    public void addToSpecialPriceDiff(int add) {
        specialPriceDiff += add;
    }

    public void resetSpecialPriceDiff() {
        specialPriceDiff = 0;
    }
}
