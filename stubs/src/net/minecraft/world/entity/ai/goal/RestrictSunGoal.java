// Stand-in for Minecraft 1.21.1; not the game's code.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.PathfinderMob;

public class RestrictSunGoal extends Goal {
    public RestrictSunGoal(PathfinderMob mob) {
    }

    @Override
    public boolean canUse() {
        return false;
    }
}
