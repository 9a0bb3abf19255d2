/*
 * Lightly equipped drowned that can throw tridents, flees when badly hurt and short of allies, and
 * picks up armour and weapons. Spawn gear is rolled per slot: a leather helmet with Unbreaking 1
 * to 3, each other leather piece at 50%, and a main-hand weapon chosen evenly among trident, stone
 * sword and wooden axe. Each time the flee goal is polled it reads the mob's health, its nearby
 * Zombie-class neighbours and a conscription owner attachment. It then steers the navigator away
 * from the last attacker or the current target.
 */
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
import net.minecraft.world.entity.ai.goal.RangedAttackGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.ZombieAttackGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.monster.AbstractSkeleton;
import net.minecraft.world.entity.monster.Drowned;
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
 * 轻步溺尸 (Drowned Light Infantryman)
 * 射击三叉戟，低血量战斗撤退，轻度拾取
 */
public class DrownedLightInfantryman extends Drowned {

    // ---- Tunable constants ----
    private static final float LOW_HEALTH_RATIO = 0.30F;
    /**
     * Navigation speed multiplier while fleeing: 1.8 times normal pace, against the 1.0 used by
     * the other movement goals.
     */
    private static final double FLEE_SPEED = 1.8D;
    /**
     * Fleeing is only allowed with this many nearby allies or fewer, so a third ally keeps the mob
     * fighting.
     */
    private static final int MAX_FIGHTING_ALLIES = 2;
    /**
     * Inflation applied to every side of the bounding box, so the scan covers a box roughly 32
     * blocks wide rather than a sphere.
     */
    private static final double ALLY_SCAN_RANGE = 16.0D;

    // ---- Trident attack ----
    private static class TridentAttackGoal extends RangedAttackGoal {
        private final Drowned drowned;
        TridentAttackGoal(Drowned drowned, double speedModifier, int attackInterval, float attackRadius) {
            super(drowned, speedModifier, attackInterval, attackRadius);
            this.drowned = drowned;
        }
        @Override
        public boolean canUse() {
            // Throws only while holding a trident and never at skeletons; in other cases the melee
            // goal handles the target.
            return super.canUse() && drowned.getMainHandItem().is(Items.TRIDENT)
                    && !(drowned.getTarget() instanceof AbstractSkeleton);
        }
    }

    // ---- Flee when low HP ----
    private static class FleeWhenLowGoal extends Goal {
        private final DrownedLightInfantryman mob;
        /**
         * Threat captured when canUse succeeds. runAway steers away from it, and stop clears it.
         */
        @Nullable private LivingEntity fleeFrom;

        FleeWhenLowGoal(DrownedLightInfantryman mob) {
            this.mob = mob;
            // The MOVE flag makes this goal exclusive with the other movement goals, such as the
            // trident and melee attacks, while it runs.
            setFlags(EnumSet.of(Flag.MOVE));
        }

        @Override
        public boolean canUse() {
            // Client-side copies never decide to flee; only the server runs this goal.
            if (mob.level().isClientSide()) return false;
            String owner = mob.getData(ModAttachments.CONSCRIPTED_OWNER.get());
            // A conscripted mob, one whose owner attachment holds any text, never starts fleeing.
            if (!owner.isEmpty()) return false;
            // Example: with 20 max health the threshold is 6, so the goal can start at 6 health or
            // below.
            if (mob.getHealth() > mob.getMaxHealth() * LOW_HEALTH_RATIO) return false;
            // The ally count is checked before a threat is chosen, so a mob with 3 or more allies
            // in range keeps fighting.
            if (countZombieAllies() > MAX_FIGHTING_ALLIES) return false;

            // The last attacker takes precedence over the current target as the thing to run from.
            // With neither, there is nothing to flee and the goal does not start.
            if (mob.getLastHurtByMob() != null) {
                fleeFrom = mob.getLastHurtByMob();
                return true;
            }
            if (mob.getTarget() != null) {
                fleeFrom = mob.getTarget();
                return true;
            }
            return false;
        }

        @Override
        public boolean canContinueToUse() {
            // Ends when the threat is gone or dead, when health climbs back above 30%, or when a
            // third ally arrives.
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
            // Plans a fresh escape point each time the previous path finishes, so the mob keeps
            // running until a stop condition is met.
            if (mob.getNavigation().isDone()) {
                runAway();
            }
        }

        /**
         * Zombie.class also matches subclasses, so drowned, husks and these custom mobs all count
         * as allies. The mob itself is excluded.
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
            // Points from the threat toward the mob, that is, away from danger.
            Vec3 vec = mob.position().subtract(fleeFrom.position());
            // A threat within 0.01 blocks gives no usable direction, so a random horizontal
            // direction replaces it.
            if (vec.lengthSqr() < 1.0E-4D) {
                vec = new Vec3(mob.getRandom().nextDouble() - 0.5D, 0, mob.getRandom().nextDouble() - 0.5D);
            }
            // The vertical part is still included when normalising. A threat mostly above or below
            // therefore leaves a short horizontal component and a shorter escape.
            vec = vec.normalize();
            RandomSource random = mob.getRandom();
            // The target is 12 blocks along the escape direction plus up to 4 blocks of jitter on
            // each axis. For example, a threat due east at equal height gives a point 8 to 16
            // blocks west.
            double tx = mob.getX() + vec.x * 12.0D + (random.nextDouble() - 0.5D) * 8.0D;
            double tz = mob.getZ() + vec.z * 12.0D + (random.nextDouble() - 0.5D) * 8.0D;
            // The target keeps the mob's current Y.
            mob.getNavigation().moveTo(tx, mob.getY(), tz, FLEE_SPEED);
        }
    }

    public DrownedLightInfantryman(EntityType<? extends DrownedLightInfantryman> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Stats are those of a plain drowned.
        return Drowned.createAttributes();
    }

    @Override
    protected void registerGoals() {
        // The flee and trident goals share priority 1 and the MOVE flag, so neither interrupts the
        // other once running. Both outrank the priority-2 melee goal.
        goalSelector.addGoal(1, new TridentAttackGoal(this, 1.0D, 40, 10.0F));
        goalSelector.addGoal(1, new FleeWhenLowGoal(this));
        goalSelector.addGoal(2, new ZombieAttackGoal(this, 1.0D, false));
        goalSelector.addGoal(7, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        goalSelector.addGoal(8, new LookAtPlayerGoal(this, Player.class, 8.0F));
        goalSelector.addGoal(8, new RandomLookAroundGoal(this));
        // Targets attackers first, then players, then iron golems; this mob has no baby-turtle
        // target.
        targetSelector.addGoal(1, new HurtByTargetGoal(this));
        targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
        targetSelector.addGoal(3, new NearestAttackableTargetGoal<>(this, IronGolem.class, true));
    }

    @Override
    protected void populateDefaultEquipmentSlots(RandomSource random, DifficultyInstance difficulty) {
        // 皮头盔（耐久 1-3 级附魔）
        ItemStack helmet = new ItemStack(Items.LEATHER_HELMET);
        helmet.enchant(level().registryAccess().registryOrThrow(Registries.ENCHANTMENT)
                .getHolderOrThrow(Enchantments.UNBREAKING), random.nextInt(3) + 1);
        setItemSlot(EquipmentSlot.HEAD, helmet);

        // Each piece rolls independently, so all three appear together one time in eight and none
        // appear one time in eight.
        if (random.nextBoolean()) setItemSlot(EquipmentSlot.CHEST, new ItemStack(Items.LEATHER_CHESTPLATE));
        if (random.nextBoolean()) setItemSlot(EquipmentSlot.LEGS, new ItemStack(Items.LEATHER_LEGGINGS));
        if (random.nextBoolean()) setItemSlot(EquipmentSlot.FEET, new ItemStack(Items.LEATHER_BOOTS));

        // 武器：木斧/石剑/三叉戟
        ItemStack weapon = switch (random.nextInt(3)) {
            // Only this third of spawns gets a trident, and with it the ranged goal, unless the
            // mob picks one up later.
            case 0 -> new ItemStack(Items.TRIDENT);
            case 1 -> new ItemStack(Items.STONE_SWORD);
            default -> new ItemStack(Items.WOODEN_AXE);
        };
        setItemSlot(EquipmentSlot.MAINHAND, weapon);
    }

    @Override
    public boolean canPickUpLoot() {
        // Always true, so pickup does not depend on a spawn-time roll; wantsToPickUp does the
        // filtering.
        return true;
    }

    @Override
    public boolean wantsToPickUp(ItemStack stack) {
        if (stack.isEmpty()) return false;
        EquipmentSlot slot = getEquipmentSlotForItem(stack);
        // Any item that maps to an armour slot is wanted, whatever its material.
        if (slot.isArmor()) return true;
        // 武器：剑、挖掘工具、三叉戟
        return stack.getItem() instanceof SwordItem
                || stack.getItem() instanceof DiggerItem
                || stack.getItem() instanceof TridentItem;
    }

    /**
     * Ambient, hurt and death sounds use the _WATER variants whenever isInWater is true.
     */
    @Override protected SoundEvent getAmbientSound() { return isInWater() ? SoundEvents.DROWNED_AMBIENT_WATER : SoundEvents.DROWNED_AMBIENT; }
    @Override protected SoundEvent getHurtSound(DamageSource s) { return isInWater() ? SoundEvents.DROWNED_HURT_WATER : SoundEvents.DROWNED_HURT; }
    @Override protected SoundEvent getDeathSound() { return isInWater() ? SoundEvents.DROWNED_DEATH_WATER : SoundEvents.DROWNED_DEATH; }
    @Override protected SoundEvent getStepSound() { return SoundEvents.DROWNED_STEP; }
    /**
     * Equipment drop chance of 8.5%.
     */
    @Override protected float getEquipmentDropChance(EquipmentSlot slot) {
        // The slot argument is not consulted, so every slot shares this chance.
        return 0.085F;
    }

}
