// Stand-in for Minecraft 1.21.1; not the game's code.
package net.minecraft.world.entity.ai.goal.target;

import javax.annotation.Nullable;

import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;

public abstract class TargetGoal extends Goal {
    protected final Mob mob;
    @Nullable
    protected LivingEntity targetMob;

    /**
     * The mustSee flag is ignored in this stub, so targets are never dropped for being out of
     * sight, unlike Minecraft, which keeps and checks it.
     */
    public TargetGoal(Mob mob, boolean mustSee) {
        this.mob = mob;
    }

    @Override
    public boolean canContinueToUse() {
        LivingEntity target = mob.getTarget();
        if (target == null) {
            target = targetMob;
        }
        if (target == null || !canAttack(target)) {
            return false;
        }
        double range = getFollowDistance();
        return mob.distanceToSqr(target) <= range * range;
    }

    protected double getFollowDistance() {
        AttributeInstance followRange = mob.getAttribute(Attributes.FOLLOW_RANGE);
        return followRange != null ? followRange.getValue() : 16.0;
    }

    protected boolean canAttack(@Nullable LivingEntity target) {
        if (target == null || target == mob || !target.isAlive()) {
            return false;
        }
        return !(target instanceof Player player) || !player.isSpectator() && !player.isCreative();
    }

    @Override
    public void stop() {
        mob.setTarget(null);
        targetMob = null;
    }
}
