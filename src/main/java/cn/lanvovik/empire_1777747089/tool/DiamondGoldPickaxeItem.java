/*
 * Pickaxe item whose mining tier and durability come from DIAMOND_GOLD.
 */
package cn.lanvovik.empire_1777747089.tool;

import net.minecraft.world.item.PickaxeItem;

public class DiamondGoldPickaxeItem extends PickaxeItem {
    public DiamondGoldPickaxeItem(Properties properties) {
        super(ModToolTiers.DIAMOND_GOLD, properties);
    }
}
