/*
 * A mob effect with no behaviour of its own: the category and colour pass straight to MobEffect.
 */
package cn.lanvovik.empire_1777747089.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class ZombieSlayerEffect extends MobEffect {
    public ZombieSlayerEffect(MobEffectCategory category, int color) {
        super(category, color);
    }
}
