/*
 * Defines a skeleton soldier that spawns with the IRON_OBSIDIAN sword and armor set. It keeps the
 * base skeleton goals and adds a march-member goal and a low-health milk-drinking goal ahead of
 * them. The drinking goal reads and writes the entity's milkDrinks counter through its getter and
 * setter. That counter is saved under "MilkDrinks", so the five-drink limit survives reloads. Sun
 * damage is suppressed while the MARCH_LEADER data attachment on the entity is not empty.
 */
package cn.lanvovik.empire_1777747089.entity;

import cn.lanvovik.empire_1777747089.attachment.ModAttachments;
import cn.lanvovik.empire_1777747089.item.ModItems;

import java.util.EnumSet;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.monster.AbstractSkeleton;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class SkeletonEmpireInfantry extends AbstractSkeleton {
    /**
     * Lifetime cap on completed drinks; once milkDrinks reaches 5, MilkDrinkGoal neither starts
     * nor continues.
     */
    private static final int MAX_MILK_DRINKS = 5;
    /**
     * Health fraction at or below which the goal may start; with a max health of 20 the threshold
     * is 6.
     */
    private static final float LOW_HEALTH_RATIO = 0.3F;
    /**
     * Number of tick() calls spent running away before drinking begins; it counts goal ticks, not
     * necessarily game ticks.
     */
    private static final int RETREAT_TICKS = 20;
    private static final double RETREAT_SPEED = 1.5;

    /**
     * Completed drinks so far, raised only in finishDrink and restored from save data.
     */
    private int milkDrinks;

    public SkeletonEmpireInfantry(EntityType<? extends SkeletonEmpireInfantry> entityType, Level level) {
        super(entityType, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return AbstractSkeleton.createAttributes();
    }

    @Override
    protected void registerGoals() {
        // Calling super first keeps the inherited skeleton goals; the two added goals use
        // priorities 0 and 1, so they are considered before the others.
        super.registerGoals();
        this.goalSelector.addGoal(0, new MarchMemberGoal(this));
        this.goalSelector.addGoal(1, new MilkDrinkGoal(this));
    }

    @Override
    protected void populateDefaultEquipmentSlots(RandomSource random, DifficultyInstance difficulty) {
        this.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(ModItems.IRON_OBSIDIAN_SWORD.get()));
        this.setItemSlot(EquipmentSlot.HEAD, new ItemStack(ModItems.IRON_OBSIDIAN_HELMET.get()));
        this.setItemSlot(EquipmentSlot.CHEST, new ItemStack(ModItems.IRON_OBSIDIAN_CHESTPLATE.get()));
        this.setItemSlot(EquipmentSlot.LEGS, new ItemStack(ModItems.IRON_OBSIDIAN_LEGGINGS.get()));
        this.setItemSlot(EquipmentSlot.FEET, new ItemStack(ModItems.IRON_OBSIDIAN_BOOTS.get()));
    }

    public int getMilkDrinks() {
        return this.milkDrinks;
    }

    public void setMilkDrinks(int count) {
        this.milkDrinks = count;
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        tag.putInt("MilkDrinks", this.milkDrinks);
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        // getInt yields 0 when the key is absent, so an entity saved without this key starts with
        // no drinks used.
        this.milkDrinks = tag.getInt("MilkDrinks");
    }

    @Override
    protected SoundEvent getAmbientSound() {
        return SoundEvents.SKELETON_AMBIENT;
    }

    @Override
    protected SoundEvent getHurtSound(DamageSource damageSource) {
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
        // Each equipment slot has an 8.5% drop chance on death.
        return 0.085F;
    }

    // Members following a march leader do not burn in the sun.
    @Override
    protected boolean isSunBurnTick() {
        // Burning needs both the normal sun check and an empty MARCH_LEADER attachment, so a mob
        // with a leader recorded never burns.
        return super.isSunBurnTick()
                && this.getData(ModAttachments.MARCH_LEADER.get()).isEmpty();
    }

    /**
     * At low health, retreats from the threat for a short while and then drinks milk,
     * temporarily swapping the main-hand weapon for a milk bucket.
     */
    private static class MilkDrinkGoal extends Goal {
        private final SkeletonEmpireInfantry mob;
        private int retreatTicks;
        private boolean drinking;
        /**
         * Main-hand item kept aside while the milk bucket occupies that slot; EMPTY means there is
         * nothing to restore.
         */
        private ItemStack backupWeapon = ItemStack.EMPTY;

        MilkDrinkGoal(SkeletonEmpireInfantry mob) {
            this.mob = mob;
            // Only MOVE is claimed, so while retreating or drinking the goal blocks lower-priority
            // movement goals but not looking or targeting goals.
            this.setFlags(EnumSet.of(Goal.Flag.MOVE));
        }

        @Override
        public boolean canUse() {
            // Milk use and item swapping run only on the server side.
            if (this.mob.level().isClientSide()) {
                return false;
            }
            if (this.mob.getMilkDrinks() >= MAX_MILK_DRINKS) {
                return false;
            }
            if (this.mob.isUsingItem()) {
                return false;
            }
            // Example: with max health 20, health 6.0 passes (6.0 ≤ 6.0) and 6.5 is rejected.
            if (this.mob.getHealth() > this.mob.getMaxHealth() * LOW_HEALTH_RATIO) {
                return false;
            }
            // Low health alone is not enough; the mob must have been hurt by something or have a
            // target to flee from.
            return this.mob.getLastHurtByMob() != null
                    || this.mob.getTarget() != null;
        }

        @Override
        public boolean canContinueToUse() {
            if (this.mob.getMilkDrinks() >= MAX_MILK_DRINKS) {
                return false;
            }
            // Once the retreat or drink phase has begun, the goal holds on even if health rises
            // back above the threshold, so a drink is not abandoned halfway.
            if (this.drinking) {
                return true;
            }
            if (this.retreatTicks > 0) {
                return true;
            }
            return this.mob.getHealth() <= this.mob.getMaxHealth() * LOW_HEALTH_RATIO;
        }

        @Override
        public void start() {
            this.retreatTicks = RETREAT_TICKS;
            this.drinking = false;
            this.backupWeapon = ItemStack.EMPTY;
        }

        @Override
        public void stop() {
            // If the goal is interrupted mid-drink, this puts the saved weapon back so the mob is
            // not left holding the bucket.
            if (!this.backupWeapon.isEmpty()) {
                this.mob.setItemSlot(EquipmentSlot.MAINHAND, this.backupWeapon.copy());
                this.backupWeapon = ItemStack.EMPTY;
            }
            this.drinking = false;
            this.retreatTicks = 0;
        }

        @Override
        public void tick() {
            LivingEntity threat = this.mob.getLastHurtByMob();
            // Falls back to the current target when the last attacker is missing or dead; threat
            // may still end up null.
            if (threat == null || !threat.isAlive()) {
                threat = this.mob.getTarget();
            }

            if (this.drinking) {
                // Keeps the mob standing still while the use animation runs.
                this.mob.getNavigation().stop();
                // isUsingItem turning false marks the end of the drink, whether the bucket was
                // finished or the use was cut short.
                if (!this.mob.isUsingItem()) {
                    this.finishDrink();
                }
                return;
            }

            if (this.retreatTicks > 0) {
                this.retreatTicks--;
                if (threat != null) {
                    // Example: mob at (10,64,0) and threat at (7,64,4) give away = (3,0,4),
                    // normalized to (0.6,0,0.8), so the destination is (14.8,64,6.4), eight blocks
                    // off.
                    Vec3 away = this.mob.position().subtract(threat.position());
                    // Positions less than 0.01 apart give no usable direction, so a random
                    // horizontal one is used instead.
                    if (away.lengthSqr() < 0.0001) {
                        away = new Vec3(this.mob.getRandom().nextDouble() - 0.5, 0, this.mob.getRandom().nextDouble() - 0.5);
                    }
                    // The vertical difference is part of the vector before normalizing, so a
                    // threat far above or below shortens the horizontal retreat.
                    away = away.normalize();
                    double retreatX = this.mob.getX() + away.x * 8.0;
                    double retreatZ = this.mob.getZ() + away.z * 8.0;
                    this.mob.getNavigation().moveTo(retreatX, this.mob.getY(), retreatZ, RETREAT_SPEED);
                }
                // With no threat the countdown still runs, but the mob does not move.
                return;
            }

            // If the mob is already using another item, this waits until it stops before swapping.
            if (!this.mob.isUsingItem()) {
                this.drinking = true;
                this.backupWeapon = this.mob.getMainHandItem().copy();
                this.mob.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.MILK_BUCKET));
                this.mob.startUsingItem(InteractionHand.MAIN_HAND);
            }
        }

        private void finishDrink() {
            // Counts the drink toward MAX_MILK_DRINKS; after the fifth, canContinueToUse ends the
            // goal and canUse never starts it again.
            this.mob.setMilkDrinks(this.mob.getMilkDrinks() + 1);
            this.drinking = false;
            if (!this.backupWeapon.isEmpty()) {
                this.mob.setItemSlot(EquipmentSlot.MAINHAND, this.backupWeapon.copy());
                this.backupWeapon = ItemStack.EMPTY;
            }
        }
    }
}
