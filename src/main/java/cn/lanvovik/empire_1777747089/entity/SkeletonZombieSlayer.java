/*
 * An armoured melee skeleton that heals itself with milk when badly hurt and drinks a slayer
 * potion when its target is a zombie. Both drink goals work the same way. start swaps the
 * main-hand item for a drink item and keeps a copy of the weapon. tick counts down and then
 * applies the heal or the effect. stop, or the end of the countdown, puts the weapon copy back.
 * The number of milk drinks is saved with the entity, so the five-drink cap holds for its whole
 * life, across reloads too.
 */
package cn.lanvovik.empire_1777747089.entity;

import cn.lanvovik.empire_1777747089.effect.ModEffects;
import cn.lanvovik.empire_1777747089.item.ModItems;
import cn.lanvovik.empire_1777747089.potion.ModPotions;

import java.util.EnumSet;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.monster.AbstractSkeleton;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class SkeletonZombieSlayer extends AbstractSkeleton {

    /**
     * Lifetime cap on milk heals, persisted through milkDrinks.
     */
    private static final int MAX_MILK_DRINKS = 5;
    /**
     * Milk becomes possible at or below 30% of max health, for example at 6 or less for a
     * 20-health mob.
     */
    private static final float LOW_HEALTH_RATIO = 0.3f;
    /**
     * 9600 ticks is 8 minutes of the slayer effect.
     */
    private static final int ZOMBIE_SLAYER_DURATION = 9600;
    /**
     * The potion is held for 1 second and the milk for half a second before they take effect.
     */
    private static final int POTION_DRINK_TICKS = 20;
    private static final int MILK_DRINK_TICKS = 10;
    /**
     * Ten health points, that is five hearts, per drink.
     */
    private static final float MILK_HEAL = 10.0f;

    private int milkDrinks;

    public SkeletonZombieSlayer(EntityType<? extends SkeletonZombieSlayer> entityType, Level level) {
        super(entityType, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return AbstractSkeleton.createAttributes();
    }

    @Override
    protected void registerGoals() {
        // Base skeleton goals are kept. Milk at priority 1 outranks the potion at 2, and both use
        // the MOVE flag, so milk can cut a potion drink short; stop then puts the weapon back.
        super.registerGoals();
        goalSelector.addGoal(1, new MilkDrinkGoal(this));
        goalSelector.addGoal(2, new ZombieSlayerDrinkGoal(this));
    }

    @Override
    protected void populateDefaultEquipmentSlots(RandomSource random, DifficultyInstance difficulty) {
        // The base skeleton equipment is replaced entirely: a Smite V sword and four armour pieces
        // with Protection IV each.
        var enchantments = registryAccess().registryOrThrow(Registries.ENCHANTMENT);
        Holder<Enchantment> smite = enchantments.getHolderOrThrow(Enchantments.SMITE);
        Holder<Enchantment> protection = enchantments.getHolderOrThrow(Enchantments.PROTECTION);

        ItemStack sword = new ItemStack(ModItems.IRON_OBSIDIAN_SWORD.get());
        sword.enchant(smite, 5);
        setItemSlot(EquipmentSlot.MAINHAND, sword);

        ItemStack helmet = new ItemStack(ModItems.IRON_OBSIDIAN_HELMET.get());
        helmet.enchant(protection, 4);
        setItemSlot(EquipmentSlot.HEAD, helmet);

        ItemStack chest = new ItemStack(ModItems.IRON_OBSIDIAN_CHESTPLATE.get());
        chest.enchant(protection, 4);
        setItemSlot(EquipmentSlot.CHEST, chest);

        ItemStack legs = new ItemStack(ModItems.IRON_OBSIDIAN_LEGGINGS.get());
        legs.enchant(protection, 4);
        setItemSlot(EquipmentSlot.LEGS, legs);

        ItemStack feet = new ItemStack(ModItems.IRON_OBSIDIAN_BOOTS.get());
        feet.enchant(protection, 4);
        setItemSlot(EquipmentSlot.FEET, feet);
    }

    public int getMilkDrinks() { return milkDrinks; }
    public void setMilkDrinks(int count) { this.milkDrinks = count; }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        // Stored under "MilkDrinks"; getInt returns 0 when the key is missing, so older saves
        // start with a full five drinks.
        tag.putInt("MilkDrinks", milkDrinks);
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        milkDrinks = tag.getInt("MilkDrinks");
    }

    // ========== 音效 - 原版骷髅音效 ==========

    @Override
    protected SoundEvent getAmbientSound() { return SoundEvents.SKELETON_AMBIENT; }

    @Override
    protected SoundEvent getHurtSound(DamageSource damageSource) { return SoundEvents.SKELETON_HURT; }

    @Override
    protected SoundEvent getDeathSound() { return SoundEvents.SKELETON_DEATH; }

    @Override
    protected SoundEvent getStepSound() { return SoundEvents.SKELETON_STEP; }

    /**
     * Each equipment slot has an 8.5% drop chance.
     */
    @Override
    protected float getEquipmentDropChance(EquipmentSlot slot) { return 0.085F; }

    // ========== Goal - 喝牛奶回血 ==========

    private static class MilkDrinkGoal extends Goal {
        private final SkeletonZombieSlayer mob;
        private int ticks;
        private boolean drinking;
        private ItemStack backupWeapon = ItemStack.EMPTY;

        MilkDrinkGoal(SkeletonZombieSlayer mob) {
            this.mob = mob;
            setFlags(EnumSet.of(Flag.MOVE));
        }

        @Override
        public boolean canUse() {
            if (mob.level().isClientSide()) return false;
            if (mob.getMilkDrinks() >= MAX_MILK_DRINKS) return false;
            if (mob.isUsingItem()) return false;
            if (mob.getHealth() > mob.getMaxHealth() * LOW_HEALTH_RATIO) return false;
            // It starts only in combat, meaning the mob has been hit or has a target, so low
            // health alone does not trigger a drink.
            return mob.getLastHurtByMob() != null || mob.getTarget() != null;
        }

        @Override
        public boolean canContinueToUse() {
            if (mob.getMilkDrinks() >= MAX_MILK_DRINKS) return false;
            // tick clears drinking once the countdown ends, so the goal ends on the next check and
            // stop runs.
            return drinking;
        }

        @Override
        public void start() {
            drinking = true;
            ticks = MILK_DRINK_TICKS;
            // The weapon is copied before the bucket replaces it. The bucket is only held; no item
            // use starts, and the heal comes from tick.
            backupWeapon = mob.getMainHandItem().copy();
            mob.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.MILK_BUCKET));
        }

        @Override
        public void stop() {
            drinking = false;
            restoreWeapon();
            ticks = 0;
        }

        @Override
        public void tick() {
            LivingEntity threat = mob.getLastHurtByMob();
            // A dead or missing attacker falls back to the current target as the thing to run
            // from.
            if (threat == null || !threat.isAlive()) threat = mob.getTarget();
            if (threat != null) {
                Vec3 away = mob.position().subtract(threat.position());
                if (away.lengthSqr() < 0.0001) {
                    away = new Vec3(mob.getRandom().nextDouble() - 0.5, 0, mob.getRandom().nextDouble() - 0.5);
                }
                away = away.normalize();
                // Each tick it heads 8 blocks horizontally away from the threat at speed 1.5 while
                // drinking.
                mob.getNavigation().moveTo(
                        mob.getX() + away.x * 8.0,
                        mob.getY(),
                        mob.getZ() + away.z * 8.0,
                        1.5
                );
            }
            if (--ticks <= 0) {
                // For example, at 5 of 20 health one drink brings the mob to 15 and uses one of
                // the five drinks.
                mob.heal(MILK_HEAL);
                mob.setMilkDrinks(mob.getMilkDrinks() + 1);
                drinking = false;
                restoreWeapon();
            }
        }

        private void restoreWeapon() {
            // The backup is emptied after the weapon is restored, so the later call from stop does
            // nothing.
            if (!backupWeapon.isEmpty()) {
                mob.setItemSlot(EquipmentSlot.MAINHAND, backupWeapon.copy());
                backupWeapon = ItemStack.EMPTY;
            }
        }
    }

    // ========== Goal - 斩杀药水 ==========

    private static boolean isZombieType(Entity entity) {
        // Any Zombie subclass counts, such as husks, drowned, zombie villagers and zombified
        // piglins.
        return entity instanceof Zombie;
    }

    private static class ZombieSlayerDrinkGoal extends Goal {
        private final SkeletonZombieSlayer mob;
        private int ticks;
        private ItemStack backupWeapon = ItemStack.EMPTY;

        ZombieSlayerDrinkGoal(SkeletonZombieSlayer mob) {
            this.mob = mob;
            setFlags(EnumSet.of(Flag.MOVE));
        }

        @Override
        public boolean canUse() {
            if (mob.level().isClientSide()) return false;
            if (mob.isUsingItem()) return false;
            // It won't drink again while the effect is still active.
            if (mob.hasEffect(ModEffects.ZOMBIE_SLAYER)) return false;
            LivingEntity target = mob.getTarget();
            return target != null && isZombieType(target);
        }

        @Override
        public boolean canContinueToUse() {
            // ticks > 0 keeps the goal running until the drink finishes even if the target
            // changes. Once the effect is applied, both conditions fail and the goal ends.
            return ticks > 0 || (mob.getTarget() != null && isZombieType(mob.getTarget())
                    && !mob.hasEffect(ModEffects.ZOMBIE_SLAYER));
        }

        @Override
        public void start() {
            ticks = POTION_DRINK_TICKS;
            backupWeapon = mob.getMainHandItem().copy();
            ItemStack potion = new ItemStack(Items.POTION);
            // The potion only changes what the mob holds; the effect itself is added directly in
            // tick.
            potion.set(DataComponents.POTION_CONTENTS,
                    new PotionContents(ModPotions.STRONG_ZOMBIE_SLAYER));
            mob.setItemSlot(EquipmentSlot.MAINHAND, potion);
        }

        @Override
        public void stop() {
            restoreWeapon();
            ticks = 0;
        }

        @Override
        public void tick() {
            if (--ticks <= 0) {
                // Amplifier 1, that is level II, lasting ZOMBIE_SLAYER_DURATION ticks.
                mob.addEffect(new MobEffectInstance(
                        ModEffects.ZOMBIE_SLAYER, ZOMBIE_SLAYER_DURATION, 1));
                restoreWeapon();
            }
        }

        private void restoreWeapon() {
            if (!backupWeapon.isEmpty()) {
                mob.setItemSlot(EquipmentSlot.MAINHAND, backupWeapon.copy());
                backupWeapon = ItemStack.EMPTY;
            }
        }
    }
}
