// Stand-in for Minecraft 1.21.1; not the game's code.
package net.minecraft.world.effect;

public class MobEffect {
    protected MobEffect(MobEffectCategory category, int color) {
    }
}
