// Stand-in for Minecraft 1.21.1; not the game's code.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvent {
    public static SoundEvent createVariableRangeEvent(ResourceLocation location) {
        return new SoundEvent();
    }
}
