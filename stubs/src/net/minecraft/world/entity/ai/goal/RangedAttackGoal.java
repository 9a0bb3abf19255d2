// Stand-in for Minecraft 1.21.1; not the game's code.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import javax.annotation.Nullable;

import net.minecraft.world.entity.*;
import net.minecraft.world.entity.monster.RangedAttackMob;

public class RangedAttackGoal extends Goal {
    private final Mob mob;
    private final RangedAttackMob rangedAttackMob;
    @Nullable
    private LivingEntity target;
    private int attackTime;
    private final double speedModifier;
    private final int attackInterval;
    private final float attackRadius;

    public RangedAttackGoal(RangedAttackMob rangedAttackMob, double speedModifier, int attackInterval, float attackRadius) {
        this.mob = (Mob) rangedAttackMob;
        this.rangedAttackMob = rangedAttackMob;
        this.speedModifier = speedModifier;
        this.attackInterval = attackInterval;
        this.attackRadius = attackRadius;
        setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        LivingEntity current = mob.getTarget();
        if (current != null && current.isAlive()) {
            target = current;
            return true;
        }
        return false;
    }

    @Override
    public boolean canContinueToUse() {
        return canUse() || target != null && target.isAlive() && !mob.getNavigation().isDone();
    }

    @Override
    public void start() {
        attackTime = attackInterval;
    }

    @Override
    public void stop() {
        target = null;
        mob.getNavigation().stop();
    }

    @Override
    public void tick() {
        if (target == null) {
            return;
        }
        // Unlike Minecraft, this never checks line of sight: Minecraft stops moving only after
        // seeing the target for 20 ticks, fires only while the target is visible, and turns to
        // look at it.
        double distSqr = mob.distanceToSqr(target);
        boolean inRange = distSqr <= (double) attackRadius * attackRadius;
        if (inRange) {
            mob.getNavigation().stop();
        } else {
            mob.getNavigation().moveTo(target, speedModifier);
        }
        if (attackTime > 0) {
            attackTime--;
        }
        if (attackTime <= 0 && inRange) {
            float velocity = (float) Math.max(0.1, Math.min(1.0, Math.sqrt(distSqr) / attackRadius));
            rangedAttackMob.performRangedAttack(target, velocity);
            attackTime = attackInterval;
        }
    }
}
