/*
 * A skeleton mob with an iron axe, a soul chestplate and randomly chosen soul or netherrack head,
 * leg and foot armour. Once its target selector locks onto a player, its top-priority goal halts
 * it to drink for 20 ticks. The goal then makes it invisible for 600 ticks while it chases the
 * player and strikes in melee. The other goals handle sun, wolves, wandering and looking around.
 * The nested goal keeps its state across calls: a drinking flag and timer, a reuse cooldown
 * counted down in canUse, and a hit-rate counter.
 */
package cn.lanvovik.empire_1777747089.entity;

import cn.lanvovik.empire_1777747089.item.ModItems;

import java.util.EnumSet;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.goal.AvoidEntityGoal;
import net.minecraft.world.entity.ai.goal.FleeSunGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RestrictSunGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.monster.AbstractSkeleton;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public class SkeletonSplitter extends AbstractSkeleton {

    public SkeletonSplitter(EntityType<? extends SkeletonSplitter> type, Level level) {
        super(type, level);
    }

    /**
     * Reuses the base skeleton attributes unchanged.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return AbstractSkeleton.createAttributes();
    }

    /**
     * Lower numbers win over higher ones when goals share a flag. Damage to the target comes only
     * from InvisibleChargeGoal's tick, since no other goal here attacks.
     */
    @Override
    protected void registerGoals() {
        // Priority 1: Drink invisibility potion and chase
        this.goalSelector.addGoal(1, new InvisibleChargeGoal(this));
        this.goalSelector.addGoal(2, new RestrictSunGoal(this));
        this.goalSelector.addGoal(3, new FleeSunGoal(this, 1.0D));
        this.goalSelector.addGoal(3, new AvoidEntityGoal<>(this, Wolf.class, 6.0F, 1.0D, 1.2D));
        this.goalSelector.addGoal(5, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        this.goalSelector.addGoal(6, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.goalSelector.addGoal(6, new RandomLookAroundGoal(this));

        // The true argument requires line of sight before a player is chosen as target.
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    @Override
    protected void populateDefaultEquipmentSlots(RandomSource random, DifficultyInstance difficulty) {
        // Equipment is set the same way at every difficulty.
        this.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.IRON_AXE));
        // Soul chestplate; head, legs and feet are randomly soul or netherrack
        this.setItemSlot(EquipmentSlot.CHEST, new ItemStack(ModItems.SOUL_CHESTPLATE.get()));
        // Head, legs and feet each flip their own coin, giving eight armour mixes, each with a 1/8
        // chance.
        this.setItemSlot(EquipmentSlot.HEAD, random.nextBoolean() ? new ItemStack(ModItems.SOUL_HELMET.get()) : new ItemStack(ModItems.NETHERRACK_HELMET.get()));
        this.setItemSlot(EquipmentSlot.LEGS, random.nextBoolean() ? new ItemStack(ModItems.SOUL_LEGGINGS.get()) : new ItemStack(ModItems.NETHERRACK_LEGGINGS.get()));
        this.setItemSlot(EquipmentSlot.FEET, random.nextBoolean() ? new ItemStack(ModItems.SOUL_BOOTS.get()) : new ItemStack(ModItems.NETHERRACK_BOOTS.get()));
    }

    @Override
    protected SoundEvent getAmbientSound() {
        return SoundEvents.SKELETON_AMBIENT;
    }

    @Override
    protected SoundEvent getHurtSound(DamageSource source) {
        return SoundEvents.SKELETON_HURT;
    }

    @Override
    protected SoundEvent getDeathSound() {
        return SoundEvents.SKELETON_DEATH;
    }

    @Override
    protected SoundEvent getStepSound() {
        return SoundEvents.SKELETON_STEP;
    }

    @Override
    protected float getEquipmentDropChance(EquipmentSlot slot) {
        // One 8.5% drop chance applies to every slot, including the axe.
        return 0.085F;
    }

    // ===== Invisible Charge Goal =====

    private static class InvisibleChargeGoal extends Goal {
        private static final int DRINK_TIME = 20; // ticks to drink a potion
        private static final int CHARGE_COOLDOWN = 300; // ticks before next charge

        private final SkeletonSplitter mob;
        /**
         * Counts down the drinking phase from DRINK_TIME.
         */
        private int timer = 0;
        private boolean drinking = false;
        /**
         * Decremented only inside canUse, so the 300 counts polls of that method, and its real
         * length depends on how often the selector asks.
         */
        private int cooldown = 0;
        /**
         * Ticks left before the next melee hit; it only moves while the target is in reach.
         */
        private int attackCooldown = 0;
        private LivingEntity target = null;

        InvisibleChargeGoal(SkeletonSplitter mob) {
            this.mob = mob;
            this.setFlags(EnumSet.of(Flag.MOVE));
        }

        /**
         * The goal needs a living player target and no current invisibility, which keeps it from
         * retriggering while the effect lasts. The target is captured here for the rest of the
         * run.
         */
        @Override
        public boolean canUse() {
            if (mob.level().isClientSide) return false;

            // Respect cooldown
            if (cooldown > 0) {
                cooldown--;
                return false;
            }

            LivingEntity t = mob.getTarget();
            if (t instanceof Player && t.isAlive()) {
                // Only use if not already invisible
                if (mob.hasEffect(MobEffects.INVISIBILITY)) return false;
                target = t;
                return true;
            }
            return false;
        }

        /**
         * After drinking, the goal runs only while the effect lasts and the target lives. Losing
         * either ends it through stop, which starts the cooldown.
         */
        @Override
        public boolean canContinueToUse() {
            if (mob.level().isClientSide) return false;
            if (drinking) return true; // always continue drinking
            // After potion effect starts and target still valid
            return target != null && target.isAlive() && mob.hasEffect(MobEffects.INVISIBILITY);
        }

        @Override
        public void start() {
            drinking = true;
            timer = DRINK_TIME;
            // Play drinking sound
            mob.playSound(SoundEvents.GENERIC_DRINK, 1.0F, mob.getVoicePitch());
        }

        /**
         * Resets all run state so the next start begins a fresh drink, and arms the 300-count
         * cooldown.
         */
        @Override
        public void stop() {
            drinking = false;
            timer = 0;
            target = null;
            cooldown = CHARGE_COOLDOWN;
            attackCooldown = 0;
            mob.getNavigation().stop();
        }

        @Override
        public void tick() {
            // With timer 20, the 20th tick brings it to 0, ends drinking and grants invisibility.
            // The two false flags mean not ambient and no particles.
            if (drinking) {
                // Stand still while drinking
                mob.getNavigation().stop();
                timer--;
                if (timer <= 0) {
                    drinking = false;
                    // Apply invisibility (600 ticks = 30s)
                    mob.addEffect(new MobEffectInstance(MobEffects.INVISIBILITY, 600, 0, false, false));
                }
                return;
            }

            // Charging phase - pursue target
            if (target == null || !target.isAlive()) return;

            // Re-issued every tick so the path follows a moving target.
            mob.getNavigation().moveTo(target, 1.4D);
            // A one-in-ten chance each charging tick.
            if (mob.getRandom().nextInt(10) == 0) {
                mob.playSound(SoundEvents.SKELETON_AMBIENT, 1.0F, mob.getVoicePitch());
            }

            // Attack when within 2.5 blocks
            if (mob.distanceToSqr(target) < 2.5 * 2.5) {
                // attackCooldown starts at 0, so the first in-range tick hits at once (--0 is -1).
                // After that a hit lands every 10 ticks while the squared distance stays under
                // 6.25.
                if (--attackCooldown <= 0) {
                    attackCooldown = 10;
                    mob.doHurtTarget(target);
                }
            }
        }
    }
}
