// Stand-in for Minecraft 1.21.1; not the game's code.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.PathfinderMob;

public class FleeSunGoal extends Goal {
    public FleeSunGoal(PathfinderMob mob, double speedModifier) {
        setFlags(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean canUse() {
        // This never runs; Minecraft's version starts when the mob burns in daylight under open
        // sky.
        return false;
    }
}
