/*
 * Registers three potions that all apply the zombie slayer effect under the mod's namespace and
 * differ only in duration and amplifier; each supplier builds its Potion only when the registry
 * fires.
 */
package cn.lanvovik.empire_1777747089.potion;

import cn.lanvovik.empire_1777747089.effect.ModEffects;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.alchemy.Potion;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModPotions {
    public static final DeferredRegister<Potion> POTIONS =
            DeferredRegister.create(Registries.POTION, "empire_1777747089");

    /**
     * 3600 ticks is three minutes at 20 ticks per second, and amplifier 0 is level I.
     */
    public static final DeferredHolder<Potion, Potion> ZOMBIE_SLAYER =
            POTIONS.register("zombie_slayer",
                    () -> new Potion(new MobEffectInstance(ModEffects.ZOMBIE_SLAYER, 3600, 0)));

    /**
     * 9600 ticks gives eight minutes at level I.
     */
    public static final DeferredHolder<Potion, Potion> LONG_ZOMBIE_SLAYER =
            POTIONS.register("long_zombie_slayer",
                    () -> new Potion(new MobEffectInstance(ModEffects.ZOMBIE_SLAYER, 9600, 0)));

    /**
     * Amplifier 1 is level II, again for three minutes.
     */
    public static final DeferredHolder<Potion, Potion> STRONG_ZOMBIE_SLAYER =
            POTIONS.register("strong_zombie_slayer",
                    () -> new Potion(new MobEffectInstance(ModEffects.ZOMBIE_SLAYER, 3600, 1)));
}
