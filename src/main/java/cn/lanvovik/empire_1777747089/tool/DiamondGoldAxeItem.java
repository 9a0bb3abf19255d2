/*
 * Axe item whose tool tier is the mod's DIAMOND_GOLD tier.
 */
package cn.lanvovik.empire_1777747089.tool;

import net.minecraft.world.item.AxeItem;

public class DiamondGoldAxeItem extends AxeItem {
    public DiamondGoldAxeItem(Properties properties) {
        super(ModToolTiers.DIAMOND_GOLD, properties);
    }
}
