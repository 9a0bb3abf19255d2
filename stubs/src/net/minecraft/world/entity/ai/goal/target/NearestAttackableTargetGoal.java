// Stand-in for Minecraft 1.21.1; not the game's code.
package net.minecraft.world.entity.ai.goal.target;

import java.util.*;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.world.entity.*;

public class NearestAttackableTargetGoal<T extends LivingEntity> extends TargetGoal {
    protected final Class<T> targetType;
    protected final int randomInterval;
    @Nullable
    private final Predicate<LivingEntity> selector;
    @Nullable
    protected LivingEntity target;

    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee) {
        this(mob, targetType, 10, mustSee, false, null);
    }

    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee, Predicate<LivingEntity> selector) {
        this(mob, targetType, 10, mustSee, false, selector);
    }

    /**
     * mustReach is ignored here; Minecraft's target goals then require a path to the target.
     */
    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, int randomInterval, boolean mustSee,
                                       boolean mustReach, @Nullable Predicate<LivingEntity> selector) {
        super(mob, mustSee);
        this.targetType = targetType;
        this.randomInterval = randomInterval;
        this.selector = selector;
        setFlags(EnumSet.of(Flag.TARGET));
    }

    @Override
    public boolean canUse() {
        // Rolls against the full interval, where Minecraft first halves it with reducedTickDelay,
        // rounding up.
        if (randomInterval > 0 && mob.getRandom().nextInt(randomInterval) != 0) {
            return false;
        }
        findTarget();
        return target != null;
    }

    protected void findTarget() {
        double range = getFollowDistance();
        target = mob.level().getEntitiesOfClass(targetType, mob.getBoundingBox().inflate(range, 4.0, range),
                        e -> canAttack(e) && (selector == null || selector.test(e)) && mob.distanceToSqr(e) <= range * range)
                .stream()
                .min(Comparator.comparingDouble(mob::distanceToSqr))
                .orElse(null);
    }

    @Override
    public void start() {
        mob.setTarget(target);
    }
}
