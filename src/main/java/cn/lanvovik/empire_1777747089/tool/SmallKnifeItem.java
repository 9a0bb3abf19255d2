/*
 * Iron-tier sword that hurts its own user through the mod's SMALL_KNIFE damage type whenever it is
 * used.
 */
package cn.lanvovik.empire_1777747089.tool;

import cn.lanvovik.empire_1777747089.ModDamageTypes;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.level.Level;

public class SmallKnifeItem extends SwordItem {
    public SmallKnifeItem(Properties properties) {
        super(Tiers.IRON, properties);
    }

    // Using the knife cuts the user for one point of damage.
    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        // Damage is applied only on the server, so the health change comes from the server. The
        // 1.0F amount equals half a heart.
        if (!level.isClientSide) {
            player.hurt(player.damageSources().source(ModDamageTypes.SMALL_KNIFE), 1.0F);
        }
        // Both sides return success with the held stack unchanged, so the item is not consumed.
        return InteractionResultHolder.success(player.getItemInHand(hand));
    }
}
