// Stand-in for Minecraft 1.21.1; not the game's code.
package net.minecraft.world.item.alchemy;

import net.minecraft.world.effect.MobEffectInstance;

public class Potion {
    public Potion(MobEffectInstance... effects) {
    }
}
