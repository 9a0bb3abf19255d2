// Stand-in for Minecraft 1.21.1; not the game's code.
package net.minecraft.world.effect;

import net.minecraft.core.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class MobEffects {
    public static final Holder<MobEffect> FIRE_RESISTANCE =
            register("fire_resistance", new MobEffect(MobEffectCategory.BENEFICIAL, 0xFF9900));
    public static final Holder<MobEffect> INVISIBILITY =
            register("invisibility", new MobEffect(MobEffectCategory.BENEFICIAL, 0xF6F6F6));

    private static Holder<MobEffect> register(String name, MobEffect effect) {
        return Registry.registerForHolder(BuiltInRegistries.MOB_EFFECT, ResourceLocation.withDefaultNamespace(name), effect);
    }
}
