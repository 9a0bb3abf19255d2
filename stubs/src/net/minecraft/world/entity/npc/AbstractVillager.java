// Stand-in for Minecraft 1.21.1; not the game's code.
package net.minecraft.world.entity.npc;

import java.util.*;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.trading.*;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.TradeWithVillagerEvent;

public abstract class AbstractVillager extends AgeableMob {
    @Nullable
    private Player tradingPlayer;
    @Nullable
    protected MerchantOffers offers;

    protected AbstractVillager(EntityType<? extends AbstractVillager> type, Level level) {
        super(type, level);
    }

    /**
     * This stub has no client-side check, where Minecraft throws if offers are requested on the
     * client.
     */
    public MerchantOffers getOffers() {
        if (offers == null) {
            offers = new MerchantOffers();
            updateTrades();
        }
        return offers;
    }

    protected abstract void updateTrades();

    protected abstract void rewardTradeXp(MerchantOffer offer);

    public void setTradingPlayer(@Nullable Player player) {
        tradingPlayer = player;
    }

    @Nullable
    public Player getTradingPlayer() {
        return tradingPlayer;
    }

    public boolean isTrading() {
        return tradingPlayer != null;
    }

    /**
     * Only the player is recorded here, while Minecraft also opens the merchant menu and sends the
     * offers.
     */
    public void openTradingScreen(Player player, Component displayName, int level) {
        setTradingPlayer(player);
    }

    /**
     * This stub has no trade criterion trigger and no ambient sound reset, unlike Minecraft.
     */
    public void notifyTrade(MerchantOffer offer) {
        offer.increaseUses();
        rewardTradeXp(offer);
        if (tradingPlayer != null) {
            NeoForge.EVENT_BUS.post(new TradeWithVillagerEvent(tradingPlayer, offer, this));
        }
    }

    /**
     * Minecraft's villager has no such method, since its trades pass through the merchant menu.
     */
    public boolean trade(int index) {
        Player player = tradingPlayer;
        if (player == null || index < 0 || index >= getOffers().size()) {
            return false;
        }
        MerchantOffer offer = getOffers().get(index);
        ItemStack costA = offer.getCostA();
        ItemStack costB = offer.getCostB();
        List<ItemStack> items = player.getInventory().items;
        if (offer.isOutOfStock() || count(items, costA) < costA.getCount() || count(items, costB) < costB.getCount()) {
            return false;
        }
        take(items, costA);
        take(items, costB);
        if (!player.getInventory().add(offer.getResult().copy())) {
            player.drop(offer.getResult().copy(), false);
        }
        notifyTrade(offer);
        return true;
    }

    private static int count(List<ItemStack> items, ItemStack cost) {
        int total = 0;
        for (ItemStack stack : items) {
            if (!cost.isEmpty() && stack.is(cost.getItem())) {
                total += stack.getCount();
            }
        }
        return total;
    }

    private static void take(List<ItemStack> items, ItemStack cost) {
        int left = cost.isEmpty() ? 0 : cost.getCount();
        for (ItemStack stack : items) {
            if (left > 0 && stack.is(cost.getItem())) {
                int taken = Math.min(left, stack.getCount());
                stack.shrink(taken);
                left -= taken;
            }
        }
    }

    protected void addOffersFromItemListings(MerchantOffers givenOffers, VillagerTrades.ItemListing[] newTrades, int maxNumbers) {
        List<VillagerTrades.ItemListing> listings = new ArrayList<>(List.of(newTrades));
        int added = 0;
        while (added < maxNumbers && !listings.isEmpty()) {
            MerchantOffer offer = listings.remove(random.nextInt(listings.size())).getOffer(this, random);
            if (offer != null) {
                givenOffers.add(offer);
                added++;
            }
        }
    }

    public SoundEvent getNotifyTradeSound() {
        return SoundEvents.VILLAGER_YES;
    }

    protected SoundEvent getTradeUpdatedSound(boolean isYesSound) {
        return isYesSound ? SoundEvents.VILLAGER_YES : SoundEvents.VILLAGER_NO;
    }

    protected SoundEvent getDrinkingSound(ItemStack stack) {
        return SoundEvents.GENERIC_DRINK;
    }
}
