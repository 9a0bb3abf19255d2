/*
 * A husk-based foot soldier that keeps husk attributes and sounds, spawns in leather gear with a
 * random cheap weapon, picks up armor and melee tools, and runs when badly hurt. registerGoals
 * puts FleeWhenLowGoal at priority 1, ahead of ZombieAttackGoal at 2, and both claim movement, so
 * while fleeing runs the attack goal cannot steer the mob. The flee goal reads the
 * CONSCRIPTED_OWNER attachment, its own health and the number of nearby zombies each time it is
 * checked. The threat it runs from is the last mob that hurt it, or else its current target.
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
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.ZombieAttackGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.monster.Husk;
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
 * 沙壳轻步兵（HuskLightInfantryman）。
 * 继承 Husk，沿用其属性；身穿皮革装备，可拾取装备。
 * 未被征召且血量低、附近友军不多时会逃跑。
 */
public class HuskLightInfantryman extends Husk {

    /** 低血量逃跑 AI 参数 */
    private static final float LOW_HEALTH_RATIO = 0.30f;
    /**
     * Speed multiplier passed to moveTo while fleeing: 1.8 against the 1.0 used by the attack and
     * stroll goals.
     */
    private static final double FLEE_SPEED = 1.8;
    /** 附近友军数量上限，超过则不逃跑（兵多势众） */
    private static final int MAX_FIGHTING_ALLIES = 2;
    /** 友军检测半径 */
    private static final double ALLY_SCAN_RANGE = 16.0;

    public HuskLightInfantryman(EntityType<? extends HuskLightInfantryman> type, Level level) {
        super(type, level);
    }

    // ─────────────────── 属性 ───────────────────

    public static AttributeSupplier.Builder createAttributes() {
        // Returns the same builder a husk uses, so health, damage and speed match a plain husk.
        return Husk.createAttributes();
    }

    // ─────────────────── AI ───────────────────

    @Override
    protected void registerGoals() {
        // 低血量时主动逃跑（优先级最高，在攻击类目标之前）
        this.goalSelector.addGoal(1, new FleeWhenLowGoal(this));
        // ZombieAttackGoal：正常移速
        this.goalSelector.addGoal(2, new ZombieAttackGoal(this, 1.0, false));

        // Idle goals sit at 7 and 8, so they only run when neither the flee goal nor the attack
        // goal holds movement.
        this.goalSelector.addGoal(7, new WaterAvoidingRandomStrollGoal(this, 1.0));
        this.goalSelector.addGoal(8, new LookAtPlayerGoal(this, Player.class, 8.0f));
        this.goalSelector.addGoal(8, new RandomLookAroundGoal(this));

        // 目标选择
        this.targetSelector.addGoal(1, new HurtByTargetGoal(this));
        // The true argument requires line of sight. Retaliation comes first, then the nearest
        // player, then iron golems.
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
        this.targetSelector.addGoal(3, new NearestAttackableTargetGoal<>(this, IronGolem.class, true));
    }

    // ─────────────────── 装备 ───────────────────

    @Override
    protected void populateDefaultEquipmentSlots(RandomSource random, DifficultyInstance difficulty) {
        // 头盔：皮革帽，附耐久 I-III
        ItemStack leatherHelmet = new ItemStack(Items.LEATHER_HELMET);
        // The Unbreaking level is nextInt(3) + 1, so 1 to 3. The enchantment holder is looked up
        // through the level's registry, and both lookups throw if it is absent.
        leatherHelmet.enchant(
                this.level().registryAccess()
                        .registryOrThrow(Registries.ENCHANTMENT)
                        .getHolderOrThrow(Enchantments.UNBREAKING),
                random.nextInt(3) + 1);
        // The helmet is set on every spawn; the other three pieces are rolled below.
        this.setItemSlot(EquipmentSlot.HEAD, leatherHelmet);

        // 胸甲/腿甲/靴子各 50%
        if (random.nextBoolean()) {
            // The three rolls are independent, so any mix can occur; for example, no body armor at
            // all has a 1 in 8 chance.
            this.setItemSlot(EquipmentSlot.CHEST, new ItemStack(Items.LEATHER_CHESTPLATE));
        }
        if (random.nextBoolean()) {
            this.setItemSlot(EquipmentSlot.LEGS, new ItemStack(Items.LEATHER_LEGGINGS));
        }
        if (random.nextBoolean()) {
            this.setItemSlot(EquipmentSlot.FEET, new ItemStack(Items.LEATHER_BOOTS));
        }

        // 武器：石锄、石剑、木斧各 1/3
        ItemStack weapon = switch (random.nextInt(3)) {
            // nextInt(3) gives 0, 1 or 2, so default only catches 2 and each weapon has a 1/3
            // chance.
            case 0 -> new ItemStack(Items.STONE_HOE);
            case 1 -> new ItemStack(Items.STONE_SWORD);
            default -> new ItemStack(Items.WOODEN_AXE);
        };
        // The base class's equipment rolls are never made, because this override does not call
        // super.
        this.setItemSlot(EquipmentSlot.MAINHAND, weapon);
    }

    // ─────────────────── 可拾取 ───────────────────

    @Override
    public boolean canPickUpLoot() {
        // Fixed to true, so pickup does not depend on any per-spawn loot flag.
        return true;
    }

    @Override
    public boolean wantsToPickUp(ItemStack stack) {
        // Empty stacks are refused before looking up a slot.
        if (stack.isEmpty()) return false;
        EquipmentSlot slot = getEquipmentSlotForItem(stack);
        // Any item that maps to an armor slot is taken. Otherwise only swords, digger tools and
        // tridents pass, so bows, food and blocks are refused.
        if (slot.isArmor()) return true;
        return stack.getItem() instanceof SwordItem
                || stack.getItem() instanceof DiggerItem
                || stack.getItem() instanceof TridentItem
                ;
    }

    // ─────────────────── 音效 ───────────────────

    @Override
    protected SoundEvent getAmbientSound() { return SoundEvents.HUSK_AMBIENT; }

    @Override
    protected SoundEvent getHurtSound(DamageSource source) { return SoundEvents.HUSK_HURT; }

    @Override
    protected SoundEvent getDeathSound() { return SoundEvents.HUSK_DEATH; }

    @Override
    protected float getEquipmentDropChance(EquipmentSlot slot) {
        // The same 0.085 chance is used for every slot, whatever the item is.
        return 0.085f;
    }

    // ─────────────────── 低血量逃跑 AI Goal ───────────────────

    private static class FleeWhenLowGoal extends Goal {
        /**
         * fleeFrom is set by canUse and cleared by stop; tick and runAway do nothing while it is
         * null.
         */
        private final HuskLightInfantryman mob;
        @Nullable
        private LivingEntity fleeFrom;

        FleeWhenLowGoal(HuskLightInfantryman mob) {
            this.mob = mob;
            // Only MOVE is claimed, so look goals keep running while lower-priority movement goals
            // are preempted.
            this.setFlags(EnumSet.of(Flag.MOVE));
        }

        @Override
        public boolean canUse() {
            // Decisions are made only on the server.
            if (mob.level().isClientSide()) return false;
            // 征召状态下不跑
            String owner = mob.getData(ModAttachments.CONSCRIPTED_OWNER.get());
            // A non-empty owner string means the mob is conscripted, and a conscripted mob fights
            // at any health. The next two checks then require health at or below 30% of max (for
            // 20 max health, 6 or less) and no more than 2 other live zombies nearby.
            if (!owner.isEmpty()) return false;
            // 血量 > 30% 不跑
            if (mob.getHealth() > mob.getMaxHealth() * LOW_HEALTH_RATIO) return false;
            // 友军太多不跑
            if (countZombieAllies() > MAX_FIGHTING_ALLIES) return false;
            // 有仇恨目标才跑
            LivingEntity target = mob.getLastHurtByMob();
            // The mob that last hurt it is preferred as the threat to run from.
            if (target != null) {
                fleeFrom = target;
                return true;
            }
            // Falls back to the current attack target.
            if (mob.getTarget() != null) {
                fleeFrom = mob.getTarget();
                return true;
            }
            // With no threat, the goal does not start even when the mob is weak.
            return false;
        }

        @Override
        public boolean canContinueToUse() {
            // 逃跑来源存活、仍低血量且友军不足时继续逃跑
            if (fleeFrom == null || !fleeFrom.isAlive()) return false;
            // Healing above the threshold ends the flight. With 20 max health, it stops once
            // health passes 6.
            if (mob.getHealth() > mob.getMaxHealth() * LOW_HEALTH_RATIO) return false;
            // If a third ally arrives while the mob is fleeing, it turns back to fight.
            if (countZombieAllies() > MAX_FIGHTING_ALLIES) return false;
            return true;
        }

        @Override
        public void start() {
            // A path is issued immediately rather than waiting for the first tick.
            runAway();
        }

        @Override
        public void stop() {
            // Dropping the threat lets the next canUse choose a fresh one.
            fleeFrom = null;
        }

        @Override
        public void tick() {
            if (fleeFrom == null) return;
            // 导航完成后重新计算逃跑路线
            if (mob.getNavigation().isDone()) {
                // A new leg is planned only after the previous path finishes, so the mob keeps
                // running in short bursts while the goal lasts.
                runAway();
            }
        }

        private int countZombieAllies() {
            // Counts every live Zombie subclass (husks and these infantrymen included) in a box
            // stretched 16 blocks each way from the mob's bounds, excluding the mob itself.
            // Conscripted zombies count too.
            return mob.level().getEntitiesOfClass(
                    Zombie.class,
                    mob.getBoundingBox().inflate(ALLY_SCAN_RANGE),
                    z -> z.isAlive() && z != mob
            ).size();
        }

        private void runAway() {
            if (fleeFrom == null) return;
            // Subtracting the threat's position from the mob's gives a vector pointing away from
            // the threat.
            Vec3 awayDir = mob.position().subtract(fleeFrom.position());
            // When the two positions nearly coincide, a random horizontal direction with
            // components in [-0.5, 0.5) is used instead.
            if (awayDir.lengthSqr() < 0.0001) {
                // 位置接近则随机跑
                awayDir = new Vec3(
                        mob.getRandom().nextDouble() - 0.5,
                        0,
                        mob.getRandom().nextDouble() - 0.5
                );
            }
            // The vertical part is kept before normalizing, so a threat well above or below
            // shortens the horizontal step.
            awayDir = awayDir.normalize();
            RandomSource random = mob.getRandom();
            // The goal is 12 blocks away along the escape direction plus up to ±4 blocks of jitter
            // per axis. For example, from x=100 fleeing along +x, targetX lands between 108 and
            // 116.
            double targetX = mob.getX() + awayDir.x * 12.0 + (random.nextDouble() - 0.5) * 8.0;
            double targetZ = mob.getZ() + awayDir.z * 12.0 + (random.nextDouble() - 0.5) * 8.0;
            // The mob's current Y is kept, and pathfinding settles the height.
            mob.getNavigation().moveTo(targetX, mob.getY(), targetZ, FLEE_SPEED);
        }
    }
}
