/*
 * Item with vanilla sword behavior, built on the vanilla diamond tier.
 */
package cn.lanvovik.empire_1777747089.tool;

import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tiers;

public class NetherObsidianAxeItem extends SwordItem {
    public NetherObsidianAxeItem(Properties properties) {
        super(Tiers.DIAMOND, properties);
    }
}
