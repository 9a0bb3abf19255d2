package cn.lanvovik.empire_1777747089.armor;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.ItemStack;

/**
 * Bone armor that passes the wearer off as a skeleton. The reputation swap happens in the event
 * handler, which checks isWearingAnyDisguise every player tick.
 */
public class SkeletonDisguiseArmorItem extends ArmorItem {
    public SkeletonDisguiseArmorItem(Holder<ArmorMaterial> material, Type type, Properties properties) {
        super(material, type, properties);
    }

    /**
     * True when at least one of the four armor slots holds a disguise piece; one piece is
     * enough.
     */
    public static boolean isWearingAnyDisguise(Player player) {
        for (ItemStack stack : player.getArmorSlots()) {
            if (stack.getItem() instanceof SkeletonDisguiseArmorItem) {
                return true;
            }
        }
        return false;
    }
}
