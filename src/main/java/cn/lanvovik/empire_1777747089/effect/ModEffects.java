/*
 * Registers the mod's mob effects through a NeoForge deferred register in the empire_1777747089
 * namespace; its one entry, zombie_slayer, is a beneficial ZombieSlayerEffect that is built lazily
 * when the registry fires.
 */
package cn.lanvovik.empire_1777747089.effect;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModEffects {
    public static final DeferredRegister<MobEffect> MOB_EFFECTS =
            DeferredRegister.create(Registries.MOB_EFFECT, "empire_1777747089");

    /**
     * The holder only resolves after MOB_EFFECTS has been attached to the mod event bus and
     * registration has run.
     */
    public static final DeferredHolder<MobEffect, ZombieSlayerEffect> ZOMBIE_SLAYER =
            MOB_EFFECTS.register("zombie_slayer", () -> new ZombieSlayerEffect(MobEffectCategory.BENEFICIAL, 0x7A8A3A));
}
