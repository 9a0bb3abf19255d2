package cn.lanvovik.empire_1777747089.entity;

import cn.lanvovik.empire_1777747089.attachment.ModAttachments;

import java.util.EnumSet;

import javax.annotation.Nullable;

import net.minecraft.core.registries.Registries;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.ZombieAttackGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.DiggerItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.TridentItem;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * Zombie light infantryman: a zombie in leather gear that picks up armor and weapons. When not
 * conscripted, at low health and with few allies around, it runs away.
 */
public class ZombieLightInfantryman extends Zombie {

    private static final float LOW_HEALTH_RATIO = 0.30f;
    /**
     * Multiplier on the base movement speed, so fleeing is 1.8 times faster than the 1.0 used by
     * the attack goal.
     */
    private static final double FLEE_SPEED = 1.8;
    /** More allies than this nearby and it stands its ground. */
    private static final int MAX_FIGHTING_ALLIES = 2;
    private static final double ALLY_SCAN_RANGE = 16.0;

    public ZombieLightInfantryman(EntityType<? extends ZombieLightInfantryman> type, Level level) {
        super(type, level);
    }

    // ─────────────────── Attributes ───────────────────

    public static AttributeSupplier.Builder createAttributes() {
        // The plain zombie attribute set: health, damage and speed match a vanilla zombie.
        return Zombie.createAttributes();
    }

    // ─────────────────── AI ───────────────────

    @Override
    protected void registerGoals() {
        // Fleeing at low health comes before attacking.
        this.goalSelector.addGoal(1, new FleeWhenLowGoal(this));
        this.goalSelector.addGoal(2, new ZombieAttackGoal(this, 1.0, false));

        this.goalSelector.addGoal(7, new WaterAvoidingRandomStrollGoal(this, 1.0));
        this.goalSelector.addGoal(8, new LookAtPlayerGoal(this, Player.class, 8.0f));
        this.goalSelector.addGoal(8, new RandomLookAroundGoal(this));

        this.targetSelector.addGoal(1, new HurtByTargetGoal(this));
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
        this.targetSelector.addGoal(3, new NearestAttackableTargetGoal<>(this, IronGolem.class, true));
    }

    // ─────────────────── Equipment ───────────────────

    @Override
    protected void populateDefaultEquipmentSlots(RandomSource random, DifficultyInstance difficulty) {
        // Leather cap with Unbreaking I to III.
        ItemStack leatherHelmet = new ItemStack(Items.LEATHER_HELMET);
        leatherHelmet.enchant(
                this.level().registryAccess()
                        .registryOrThrow(Registries.ENCHANTMENT)
                        .getHolderOrThrow(Enchantments.UNBREAKING),
                random.nextInt(3) + 1);
        this.setItemSlot(EquipmentSlot.HEAD, leatherHelmet);

        // Tunic, pants and boots each half of the time.
        if (random.nextBoolean()) {
            this.setItemSlot(EquipmentSlot.CHEST, new ItemStack(Items.LEATHER_CHESTPLATE));
        }
        if (random.nextBoolean()) {
            this.setItemSlot(EquipmentSlot.LEGS, new ItemStack(Items.LEATHER_LEGGINGS));
        }
        if (random.nextBoolean()) {
            this.setItemSlot(EquipmentSlot.FEET, new ItemStack(Items.LEATHER_BOOTS));
        }

        // Stone hoe, stone sword or wooden axe, one in three each.
        ItemStack weapon = switch (random.nextInt(3)) {
            case 0 -> new ItemStack(Items.STONE_HOE);
            case 1 -> new ItemStack(Items.STONE_SWORD);
            default -> new ItemStack(Items.WOODEN_AXE);
        };
        this.setItemSlot(EquipmentSlot.MAINHAND, weapon);
    }

    // ─────────────────── Loot pickup ───────────────────

    @Override
    public boolean canPickUpLoot() {
        // Every instance picks up loot, whatever the pick-up flag says.
        return true;
    }

    @Override
    public boolean wantsToPickUp(ItemStack stack) {
        if (stack.isEmpty()) return false;
        EquipmentSlot slot = getEquipmentSlotForItem(stack);
        // Any armour piece, or a sword, digger tool or trident.
        if (slot.isArmor()) return true;
        return stack.getItem() instanceof SwordItem
                || stack.getItem() instanceof DiggerItem
                || stack.getItem() instanceof TridentItem;
    }

    // ─────────────────── Sounds ───────────────────

    @Override
    protected SoundEvent getAmbientSound() { return SoundEvents.ZOMBIE_AMBIENT; }

    @Override
    protected SoundEvent getHurtSound(DamageSource source) { return SoundEvents.ZOMBIE_HURT; }

    @Override
    protected SoundEvent getDeathSound() { return SoundEvents.ZOMBIE_DEATH; }

    @Override
    protected float getEquipmentDropChance(EquipmentSlot slot) {
        // The same 8.5% per-slot chance applies to every slot, including the spawned leather gear.
        return 0.085f;
    }

    // ─────────────────── Flee at low health ───────────────────

    private static class FleeWhenLowGoal extends Goal {
        private final ZombieLightInfantryman mob;
        @Nullable
        private LivingEntity fleeFrom;

        FleeWhenLowGoal(ZombieLightInfantryman mob) {
            this.mob = mob;
            // Claims only MOVE, so look and target goals keep running while fleeing.
            this.setFlags(EnumSet.of(Flag.MOVE));
        }

        @Override
        public boolean canUse() {
            if (mob.level().isClientSide()) return false;
            // Conscripted units never start fleeing; an empty owner means not conscripted.
            String owner = mob.getData(ModAttachments.CONSCRIPTED_OWNER.get());
            if (!owner.isEmpty()) return false;
            if (mob.getHealth() > mob.getMaxHealth() * LOW_HEALTH_RATIO) return false;
            if (countZombieAllies() > MAX_FIGHTING_ALLIES) return false;
            // It needs something to flee from: the last attacker first, else the current target.
            LivingEntity attacker = mob.getLastHurtByMob();
            if (attacker != null) {
                fleeFrom = attacker;
                return true;
            }
            if (mob.getTarget() != null) {
                fleeFrom = mob.getTarget();
                return true;
            }
            return false;
        }

        /**
         * Health and ally count are checked again every tick, but conscription is only checked
         * when the goal starts.
         */
        @Override
        public boolean canContinueToUse() {
            if (fleeFrom == null || !fleeFrom.isAlive()) return false;
            if (mob.getHealth() > mob.getMaxHealth() * LOW_HEALTH_RATIO) return false;
            return countZombieAllies() <= MAX_FIGHTING_ALLIES;
        }

        @Override
        public void start() {
            runAway();
        }

        @Override
        public void stop() {
            fleeFrom = null;
        }

        @Override
        public void tick() {
            if (fleeFrom == null) return;
            // A new point is picked each time a path completes, so it keeps running for as long
            // as the goal stays active.
            if (mob.getNavigation().isDone()) {
                runAway();
            }
        }

        /**
         * Counts every live Zombie subclass except this mob, in a box grown by 16 on each side.
         * Three or more allies stop the flight.
         */
        private int countZombieAllies() {
            return mob.level().getEntitiesOfClass(
                    Zombie.class,
                    mob.getBoundingBox().inflate(ALLY_SCAN_RANGE),
                    z -> z.isAlive() && z != mob
            ).size();
        }

        private void runAway() {
            if (fleeFrom == null) return;
            Vec3 awayDir = mob.position().subtract(fleeFrom.position());
            // Standing on the threat gives no direction to normalise, so pick a random one.
            if (awayDir.lengthSqr() < 0.0001) {
                awayDir = new Vec3(
                        mob.getRandom().nextDouble() - 0.5,
                        0,
                        mob.getRandom().nextDouble() - 0.5
                );
            }
            awayDir = awayDir.normalize();
            RandomSource random = mob.getRandom();
            // 12 blocks away plus up to 4 blocks of jitter on each axis, at the current height.
            double targetX = mob.getX() + awayDir.x * 12.0 + (random.nextDouble() - 0.5) * 8.0;
            double targetZ = mob.getZ() + awayDir.z * 12.0 + (random.nextDouble() - 0.5) * 8.0;
            mob.getNavigation().moveTo(targetX, mob.getY(), targetZ, FLEE_SPEED);
        }
    }
}
