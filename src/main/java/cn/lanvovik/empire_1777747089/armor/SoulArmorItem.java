package cn.lanvovik.empire_1777747089.armor;

import net.minecraft.core.Holder;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;

/**
 * Soul armor. The piece itself is plain armor; its damage bonus, damage immunity, max health
 * drain and the forced survival mode are applied by the event handler, which looks for this
 * class on the worn stacks.
 */
public class SoulArmorItem extends ArmorItem {
    public SoulArmorItem(Holder<ArmorMaterial> material, Type type, Properties properties) {
        super(material, type, properties);
    }
}
