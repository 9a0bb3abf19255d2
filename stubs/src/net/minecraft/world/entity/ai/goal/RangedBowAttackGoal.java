// Stand-in for Minecraft 1.21.1; not the game's code.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.*;
import net.minecraft.world.item.Items;

public class RangedBowAttackGoal<T extends Monster & RangedAttackMob> extends Goal {
    private final T mob;
    private final double speedModifier;
    private final int attackInterval;
    private final float attackRadiusSqr;
    private int attackTime;

    public RangedBowAttackGoal(T mob, double speedModifier, int attackInterval, float attackRadius) {
        this.mob = mob;
        this.speedModifier = speedModifier;
        this.attackInterval = attackInterval;
        this.attackRadiusSqr = attackRadius * attackRadius;
        setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        LivingEntity target = mob.getTarget();
        return target != null && target.isAlive() && mob.getMainHandItem().is(Items.BOW);
    }

    @Override
    public void start() {
        attackTime = attackInterval;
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
        boolean inRange = mob.distanceToSqr(target) <= attackRadiusSqr;
        if (inRange) {
            mob.getNavigation().stop();
        } else {
            mob.getNavigation().moveTo(target, speedModifier);
        }
        if (attackTime > 0) {
            attackTime--;
        }
        if (attackTime <= 0 && inRange) {
            // Shoots at full power every attackInterval ticks while in range; Minecraft draws the
            // bow for at least 20 ticks, scales power by draw time, needs line of sight and
            // strafes.
            mob.performRangedAttack(target, 1.0F);
            attackTime = attackInterval;
        }
    }
}
