/*
 * Drowned variant that spawns as a heavily armed rider: it gets a trident with Sharpness 1 to 3,
 * full iron armour with Protection IV, and a dolphin mount created in finalizeSpawn. Its goal list
 * keeps drowned-style melee and targeting but puts a trident-throwing goal ahead of melee. It
 * throws while it holds a trident and closes to melee otherwise. Attributes match a plain drowned,
 * and its sounds switch on whether it is in water.
 */
package cn.lanvovik.empire_1777747089.entity;

import javax.annotation.Nullable;

import net.minecraft.core.registries.Registries;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RangedAttackGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.ZombieAttackGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.Dolphin;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.animal.Turtle;
import net.minecraft.world.entity.monster.AbstractSkeleton;
import net.minecraft.world.entity.monster.Drowned;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

/**
 * 溺尸骑士 (Drowned Knight)
 * 基于原版溺尸，携带三叉戟射击，远距离优先用三叉戟
 * 装备 1-3 级锋利的三叉戟，盔甲 4 级保护
 */
public class DrownedKnightEntity extends Drowned {
    /**
     * Ranged goal that only runs while the mob wields a trident and its target is not a skeleton.
     * In every other case the priority-2 melee goal takes over.
     */
    private static class TridentAttackGoal extends RangedAttackGoal {
        private final Drowned drowned;
        TridentAttackGoal(Drowned drowned, double speedModifier, int attackInterval, float attackRadius) {
            super(drowned, speedModifier, attackInterval, attackRadius);
            this.drowned = drowned;
        }
        @Override
        public boolean canUse() {
            // Both extra checks are tested whenever the selector asks whether the goal may start,
            // so a mob whose main-hand item is no longer a trident cannot begin throwing. Skeleton
            // targets are left to melee.
            return super.canUse() && drowned.getMainHandItem().is(Items.TRIDENT)
                    && !(drowned.getTarget() instanceof AbstractSkeleton);
        }
    }
    public DrownedKnightEntity(EntityType<? extends DrownedKnightEntity> type, Level level) {
        super(type, level);
    }

    /**
     * Reuses the vanilla drowned attribute builder unchanged, so health, speed and damage match a
     * plain drowned.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Drowned.createAttributes();
    }

    @Override
    protected void registerGoals() {
        // Lower numbers win. With a trident, this ranged goal (40-tick interval, one throw every 2
        // seconds, within 10 blocks) runs ahead of the priority-2 melee goal, which uses the same
        // movement flags.
        goalSelector.addGoal(1, new TridentAttackGoal(this, 1.0D, 40, 10.0F));
        goalSelector.addGoal(2, new ZombieAttackGoal(this, 1.0D, false));
        goalSelector.addGoal(7, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        goalSelector.addGoal(8, new LookAtPlayerGoal(this, Player.class, 8.0F));
        goalSelector.addGoal(8, new RandomLookAroundGoal(this));
        // Retaliation outranks hunting: whoever last hurt the mob becomes its target before
        // players, and players come before iron golems.
        targetSelector.addGoal(1, new HurtByTargetGoal(this));
        targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
        targetSelector.addGoal(3, new NearestAttackableTargetGoal<>(this, IronGolem.class, true));
        // Picks only baby turtles on land. It checks on a 1-in-10 chance per tick and needs line
        // of sight but not a reachable path.
        targetSelector.addGoal(3, new NearestAttackableTargetGoal<>(this, Turtle.class, 10, true, false, Turtle.BABY_ON_LAND_SELECTOR));
    }

    @Override
    protected void populateDefaultEquipmentSlots(RandomSource random, DifficultyInstance difficulty) {
        // 三叉戟：锋利 1-3 级
        ItemStack trident = new ItemStack(Items.TRIDENT);
        // nextInt(3) yields 0 to 2, so the level is 1, 2 or 3 with equal odds.
        int sharpness = 1 + random.nextInt(3);
        // Enchantments are registry holders, so Sharpness is resolved through this level's
        // registry access, and getHolderOrThrow fails if it is absent.
        trident.enchant(level().registryAccess().registryOrThrow(Registries.ENCHANTMENT)
                .getHolderOrThrow(Enchantments.SHARPNESS), sharpness);
        setItemSlot(EquipmentSlot.MAINHAND, trident);

        // All four iron pieces get Protection IV. The helper enchants the stack and returns it, so
        // a fresh ItemStack can go straight into setItemSlot.
        setItemSlot(EquipmentSlot.HEAD, enchantProtection(random, new ItemStack(Items.IRON_HELMET), 4));
        setItemSlot(EquipmentSlot.CHEST, enchantProtection(random, new ItemStack(Items.IRON_CHESTPLATE), 4));
        setItemSlot(EquipmentSlot.LEGS, enchantProtection(random, new ItemStack(Items.IRON_LEGGINGS), 4));
        setItemSlot(EquipmentSlot.FEET, enchantProtection(random, new ItemStack(Items.IRON_BOOTS), 4));
    }

    @Override
    public SpawnGroupData finalizeSpawn(
            ServerLevelAccessor level,
            DifficultyInstance difficulty,
            MobSpawnType spawnType,
            @Nullable SpawnGroupData spawnGroupData) {
        // Parent spawn setup runs first, before the mount is added, and its group data is what
        // this method returns.
        spawnGroupData = super.finalizeSpawn(level, difficulty, spawnType, spawnGroupData);
        // Skips the dolphin when the mob already rides something, so a mob spawned on a vehicle
        // never gets a second mount.
        if (getVehicle() == null) {
            Dolphin dolphin = EntityType.DOLPHIN.create(level());
            // create may return null; in that case the knight simply spawns on foot.
            if (dolphin != null) {
                // The dolphin is placed at the rider's position and yaw with zero pitch. It is
                // then finalized as a jockey spawn with fresh group data.
                dolphin.moveTo(getX(), getY(), getZ(), getYRot(), 0.0F);
                dolphin.finalizeSpawn(level, difficulty, MobSpawnType.JOCKEY, null);
                // Riding is set up before the dolphin joins the world, so the dolphin is added
                // already carrying the knight.
                startRiding(dolphin);
                level.addFreshEntity(dolphin);
            }
        }
        return spawnGroupData;
    }

    /**
     * The level is applied exactly; nothing is rolled.
     */
    private ItemStack enchantProtection(RandomSource random, ItemStack stack, int level) {
        // Mutates the given stack and returns that same instance.
        stack.enchant(level().registryAccess().registryOrThrow(Registries.ENCHANTMENT)
                .getHolderOrThrow(Enchantments.PROTECTION), level);
        return stack;
    }

    /**
     * Ambient, hurt and death sounds use the _WATER variants whenever isInWater is true. Steps
     * always use the plain drowned step.
     */
    @Override protected SoundEvent getAmbientSound() { return isInWater() ? SoundEvents.DROWNED_AMBIENT_WATER : SoundEvents.DROWNED_AMBIENT; }
    @Override protected SoundEvent getHurtSound(DamageSource s) { return isInWater() ? SoundEvents.DROWNED_HURT_WATER : SoundEvents.DROWNED_HURT; }
    @Override protected SoundEvent getDeathSound() { return isInWater() ? SoundEvents.DROWNED_DEATH_WATER : SoundEvents.DROWNED_DEATH; }
    @Override protected SoundEvent getStepSound() { return SoundEvents.DROWNED_STEP; }
    /**
     * Equipment drop chance of 8.5%.
     */
    @Override protected float getEquipmentDropChance(EquipmentSlot slot) {
        // The slot argument is not consulted, so every slot, main hand included, shares this
        // chance.
        return 0.085F;
    }

}
