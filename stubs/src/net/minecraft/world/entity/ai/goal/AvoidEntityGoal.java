// Stand-in for Minecraft 1.21.1; not the game's code.
package net.minecraft.world.entity.ai.goal;

import java.util.*;

import javax.annotation.Nullable;

import net.minecraft.world.entity.*;
import net.minecraft.world.phys.Vec3;

public class AvoidEntityGoal<T extends LivingEntity> extends Goal {
    protected final PathfinderMob mob;
    protected final Class<T> avoidClass;
    private final float maxDist;
    private final double walkSpeedModifier;
    private final double sprintSpeedModifier;
    @Nullable
    protected T toAvoid;

    public AvoidEntityGoal(PathfinderMob mob, Class<T> entityClassToAvoid, float maxDistance, double walkSpeedModifier,
                           double sprintSpeedModifier) {
        this.mob = mob;
        this.avoidClass = entityClassToAvoid;
        this.maxDist = maxDistance;
        this.walkSpeedModifier = walkSpeedModifier;
        this.sprintSpeedModifier = sprintSpeedModifier;
        setFlags(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean canUse() {
        // Takes any live entity in range; by default Minecraft also skips creative and spectator
        // players and needs line of sight.
        toAvoid = mob.level().getEntitiesOfClass(avoidClass, mob.getBoundingBox().inflate(maxDist, 3.0, maxDist),
                        e -> e != mob && e.isAlive() && e.distanceToSqr(mob) <= (double) maxDist * maxDist)
                .stream()
                .min(Comparator.comparingDouble(e -> e.distanceToSqr(mob)))
                .orElse(null);
        return toAvoid != null;
    }

    @Override
    public boolean canContinueToUse() {
        return !mob.getNavigation().isDone();
    }

    @Override
    public void start() {
        Vec3 away = mob.position().subtract(toAvoid.position());
        if (away.horizontalDistanceSqr() < 1.0E-4) {
            away = new Vec3(mob.getRandom().nextDouble() - 0.5, 0.0, mob.getRandom().nextDouble() - 0.5);
        }
        // Heads straight 16 blocks away with no path check; Minecraft picks a reachable random
        // spot farther from the threat, and canUse fails if there is none.
        away = new Vec3(away.x, 0.0, away.z).normalize().scale(16.0);
        mob.getNavigation().moveTo(mob.getX() + away.x, mob.getY(), mob.getZ() + away.z, walkSpeedModifier);
    }

    @Override
    public void stop() {
        toAvoid = null;
    }

    @Override
    public void tick() {
        if (toAvoid != null) {
            mob.getNavigation().setSpeedModifier(mob.distanceToSqr(toAvoid) < 49.0 ? sprintSpeedModifier : walkSpeedModifier);
        }
    }
}
