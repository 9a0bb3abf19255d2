// Stand-in for Minecraft 1.21.1: plain behaviour for this mod's calls, not the game's code.
package net.minecraft.world.item.alchemy;

import java.util.List;

import net.minecraft.world.effect.MobEffectInstance;

public class Potion {
    private final List<MobEffectInstance> effects;

    public Potion(MobEffectInstance... effects) {
        this.effects = List.of(effects);
    }
}
