/*
 * Sword item built on the vanilla diamond tier, with default sword behavior.
 */
package cn.lanvovik.empire_1777747089.tool;

import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tiers;

public class NetherObsidianSwordItem extends SwordItem {
    public NetherObsidianSwordItem(Properties properties) {
        super(Tiers.DIAMOND, properties);
    }
}
