// Stand-in for Minecraft 1.21.1; not the game's code.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.goal.*;
import net.minecraft.world.entity.ai.goal.target.*;
import net.minecraft.world.entity.animal.*;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ThrownTrident;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public class Drowned extends Zombie implements RangedAttackMob {
    public Drowned(EntityType<? extends Drowned> type, Level level) {
        super(type, level);
    }

    /**
     * This stub has no water-seeking, swim-up or beach goals, unlike Minecraft's drowned.
     */
    @Override
    protected void addBehaviourGoals() {
        goalSelector.addGoal(2, new RangedAttackGoal(this, 1.0, 40, 10.0F) {
            @Override
            public boolean canUse() {
                return super.canUse() && getMainHandItem().is(Items.TRIDENT);
            }
        });
        goalSelector.addGoal(2, new ZombieAttackGoal(this, 1.0, false));
        targetSelector.addGoal(1, new HurtByTargetGoal(this));
        targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
        targetSelector.addGoal(3, new NearestAttackableTargetGoal<>(this, AbstractVillager.class, false));
        targetSelector.addGoal(3, new NearestAttackableTargetGoal<>(this, IronGolem.class, true));
        targetSelector.addGoal(5, new NearestAttackableTargetGoal<>(this, Turtle.class, 10, true, false, Turtle.BABY_ON_LAND_SELECTOR));
    }

    @Override
    public void performRangedAttack(LivingEntity target, float velocity) {
        ThrownTrident trident = new ThrownTrident(level(), this);
        double dx = target.getX() - getX();
        double dy = target.getY() + target.getBbHeight() / 3.0 - trident.getY();
        double dz = target.getZ() - getZ();
        // Inaccuracy is fixed at 0 here, while Minecraft scales it by difficulty.
        trident.shoot(dx, dy + Math.sqrt(dx * dx + dz * dz) * 0.2, dz, 1.6F, 0.0F);
        level().addFreshEntity(trident);
    }
}
