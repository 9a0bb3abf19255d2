/*
 * Defines a melee skeleton that always spawns with an iron sword and all four iron armor pieces.
 * It runs its own goal list in place of the inherited one and keeps the base skeleton attributes
 * and sounds. Every equipment slot drops with the same fixed chance on death.
 */
package cn.lanvovik.empire_1777747089.entity;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.goal.AvoidEntityGoal;
import net.minecraft.world.entity.ai.goal.FleeSunGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RestrictSunGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.animal.Turtle;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.monster.AbstractSkeleton;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

/**
 * Heavy infantry skeleton: a melee fighter in full iron armor.
 */
public class SkeletonHeavyInfantry extends AbstractSkeleton {

    public SkeletonHeavyInfantry(EntityType<? extends SkeletonHeavyInfantry> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * Returns the skeleton builder unchanged, so base health and speed match a plain skeleton; the
     * extra protection comes only from the iron armor set in populateDefaultEquipmentSlots.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return AbstractSkeleton.createAttributes();
    }

    /**
     * super.registerGoals() is not called, so this list replaces the inherited goal set. The
     * melee attack goal comes from the skeleton's weapon check, since it holds a sword.
     */
    @Override
    protected void registerGoals() {
        // Lower numbers win when goals claim the same control, so sun handling at 2 and 3 outranks
        // strolling at 5 and looking at 6. A goal cannot preempt a running goal of equal priority,
        // as with the pairs at 3 and at 6.
        this.goalSelector.addGoal(2, new RestrictSunGoal(this));
        this.goalSelector.addGoal(3, new FleeSunGoal(this, 1.0));
        // Runs from wolves within 6 blocks, walking at speed 1.0 and switching to 1.2 when the
        // wolf gets close.
        this.goalSelector.addGoal(3, new AvoidEntityGoal<>(this, Wolf.class, 6.0F, 1.0, 1.2));
        this.goalSelector.addGoal(5, new WaterAvoidingRandomStrollGoal(this, 1.0));
        this.goalSelector.addGoal(6, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.goalSelector.addGoal(6, new RandomLookAroundGoal(this));
        // Striking back at whoever hurt it outranks seeking players, which outranks iron golems
        // and baby turtles on land; the true flag means a target must be visible.
        this.targetSelector.addGoal(1, new HurtByTargetGoal(this));
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
        this.targetSelector.addGoal(3, new NearestAttackableTargetGoal<>(this, IronGolem.class, true));
        this.targetSelector.addGoal(3, new NearestAttackableTargetGoal<>(this, Turtle.class, 10, true, false, Turtle.BABY_ON_LAND_SELECTOR));
    }

    @Override
    protected void populateDefaultEquipmentSlots(RandomSource random, DifficultyInstance difficulty) {
        // Each slot gets a new stack, so no two skeletons share an ItemStack instance, and the kit
        // is the same on every spawn.
        this.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.IRON_SWORD));
        this.setItemSlot(EquipmentSlot.HEAD, new ItemStack(Items.IRON_HELMET));
        this.setItemSlot(EquipmentSlot.CHEST, new ItemStack(Items.IRON_CHESTPLATE));
        this.setItemSlot(EquipmentSlot.LEGS, new ItemStack(Items.IRON_LEGGINGS));
        this.setItemSlot(EquipmentSlot.FEET, new ItemStack(Items.IRON_BOOTS));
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
        // The same 8.5% applies to every slot, so the sword and each iron piece roll separately on
        // death.
        return 0.085F;
    }
}
