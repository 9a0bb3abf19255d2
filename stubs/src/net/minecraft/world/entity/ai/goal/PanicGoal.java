// Stand-in for Minecraft 1.21.1; not the game's code.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.PathfinderMob;

public class PanicGoal extends Goal {
    protected final PathfinderMob mob;
    protected final double speedModifier;

    public PanicGoal(PathfinderMob mob, double speedModifier) {
        this.mob = mob;
        this.speedModifier = speedModifier;
        setFlags(EnumSet.of(Flag.MOVE));
    }

    protected boolean shouldPanic() {
        return mob.getLastHurtByMob() != null || mob.isOnFire();
    }

    @Override
    public boolean canUse() {
        return shouldPanic();
    }

    @Override
    public void start() {
        // Aims up to 5 blocks off per axis with no path check; Minecraft picks a reachable random
        // spot and seeks water if the mob is on fire.
        double x = mob.getX() + (mob.getRandom().nextDouble() - 0.5) * 10.0;
        double z = mob.getZ() + (mob.getRandom().nextDouble() - 0.5) * 10.0;
        mob.getNavigation().moveTo(x, mob.getY(), z, speedModifier);
    }

    @Override
    public boolean canContinueToUse() {
        return !mob.getNavigation().isDone();
    }
}
