// Stand-in for Minecraft 1.21.1; not the game's code.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;

public class MeleeAttackGoal extends Goal {
    private static final double ATTACK_REACH = Math.sqrt(2.04) - 0.6;
    protected final PathfinderMob mob;
    private final double speedModifier;
    private int ticksUntilNextAttack;

    /**
     * followingTargetEvenIfNotSeen is ignored; Minecraft uses it to keep chasing a target that is
     * out of sight.
     */
    public MeleeAttackGoal(PathfinderMob mob, double speedModifier, boolean followingTargetEvenIfNotSeen) {
        this.mob = mob;
        this.speedModifier = speedModifier;
        setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        LivingEntity target = mob.getTarget();
        return target != null && target.isAlive() && attackable(target);
    }

    private static boolean attackable(LivingEntity target) {
        return !(target instanceof Player player) || !player.isSpectator() && !player.isCreative();
    }

    @Override
    public void start() {
        mob.getNavigation().moveTo(mob.getTarget(), speedModifier);
        ticksUntilNextAttack = 0;
    }

    @Override
    public void stop() {
        mob.getNavigation().stop();
    }

    @Override
    public void tick() {
        LivingEntity target = mob.getTarget();
        if (target == null) {
            return;
        }
        mob.getNavigation().moveTo(target, speedModifier);
        ticksUntilNextAttack = Math.max(ticksUntilNextAttack - 1, 0);
        if (ticksUntilNextAttack <= 0 && isWithinReach(target)) {
            ticksUntilNextAttack = 20;
            // Attacks without the arm swing and line-of-sight check that Minecraft performs.
            mob.doHurtTarget(target);
        }
    }

    protected boolean isWithinReach(LivingEntity target) {
        return mob.getBoundingBox().inflate(ATTACK_REACH, 0.0, ATTACK_REACH).intersects(target.getBoundingBox());
    }
}
