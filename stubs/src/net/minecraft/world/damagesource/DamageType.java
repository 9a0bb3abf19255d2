// Stand-in for Minecraft 1.21.1; not the game's code.
package net.minecraft.world.damagesource;

public record DamageType(String msgId, float exhaustion) {
}
