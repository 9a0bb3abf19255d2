// Stand-in for Minecraft 1.21.1; not the game's code.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import java.util.function.BooleanSupplier;

import net.minecraft.world.entity.PathfinderMob;

public class MoveThroughVillageGoal extends Goal {
    public MoveThroughVillageGoal(PathfinderMob mob, double speedModifier, boolean onlyAtNight, int distanceToPoi,
                                  BooleanSupplier canDealWithDoors) {
        setFlags(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean canUse() {
        // This ignores its arguments and never runs, unlike Minecraft's version, which paths
        // toward village points of interest.
        return false;
    }
}
