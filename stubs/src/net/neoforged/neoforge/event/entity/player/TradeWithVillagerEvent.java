// Stand-in for NeoForge 21.1; not NeoForge's code.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.trading.MerchantOffer;

public class TradeWithVillagerEvent extends PlayerEvent {
    private final AbstractVillager villager;

    /**
     * offer is dropped; NeoForge returns it from getMerchantOffer.
     */
    public TradeWithVillagerEvent(Player player, MerchantOffer offer, AbstractVillager villager) {
        super(player);
        this.villager = villager;
    }

    public AbstractVillager getAbstractVillager() {
        return villager;
    }
}
