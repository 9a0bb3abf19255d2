/*
 * Defines an officer skeleton with the NETHER_OBSIDIAN sword and armor set. Its top two goals are
 * MarchLeaderGoal and a summoning goal, followed by its own sun, wolf, wander and targeting goals.
 * The summoning goal and the sun-burn check both ask MarchSystem whether the officer's UUID is in
 * a march; while it is, the officer neither summons nor burns. Outside a march, the summoning goal
 * spawns up to three randomly chosen skeletons near the officer and then waits out a countdown
 * before it can fire again.
 */
package cn.lanvovik.empire_1777747089.entity;

import cn.lanvovik.empire_1777747089.item.ModItems;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.goal.AvoidEntityGoal;
import net.minecraft.world.entity.ai.goal.FleeSunGoal;
import net.minecraft.world.entity.ai.goal.Goal;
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
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

public class SkeletonOfficer extends AbstractSkeleton {

    public SkeletonOfficer(EntityType<? extends SkeletonOfficer> entityType, Level level) {
        super(entityType, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return AbstractSkeleton.createAttributes();
    }

    @Override
    protected void registerGoals() {
        // Priority 0 puts march leading ahead of every other goal, with summoning next at 1.
        this.goalSelector.addGoal(0, new MarchLeaderGoal(this));
        this.goalSelector.addGoal(1, new SkeletonOfficerSpawnGoal(this));
        this.goalSelector.addGoal(2, new RestrictSunGoal(this));
        this.goalSelector.addGoal(3, new FleeSunGoal(this, 1.0));
        this.goalSelector.addGoal(3, new AvoidEntityGoal<>(this, Wolf.class, 6.0F, 1.0, 1.2));
        this.goalSelector.addGoal(5, new WaterAvoidingRandomStrollGoal(this, 1.0));
        this.goalSelector.addGoal(6, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.goalSelector.addGoal(6, new RandomLookAroundGoal(this));
        this.targetSelector.addGoal(1, new HurtByTargetGoal(this));
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
        this.targetSelector.addGoal(3, new NearestAttackableTargetGoal<>(this, IronGolem.class, true));
        this.targetSelector.addGoal(3, new NearestAttackableTargetGoal<>(this, Turtle.class, 10, true, false, Turtle.BABY_ON_LAND_SELECTOR));
    }

    @Override
    protected void populateDefaultEquipmentSlots(RandomSource random, DifficultyInstance difficulty) {
        this.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(ModItems.NETHER_OBSIDIAN_SWORD.get()));
        this.setItemSlot(EquipmentSlot.HEAD, new ItemStack(ModItems.NETHER_OBSIDIAN_HELMET.get()));
        this.setItemSlot(EquipmentSlot.CHEST, new ItemStack(ModItems.NETHER_OBSIDIAN_CHESTPLATE.get()));
        this.setItemSlot(EquipmentSlot.LEGS, new ItemStack(ModItems.NETHER_OBSIDIAN_LEGGINGS.get()));
        this.setItemSlot(EquipmentSlot.FEET, new ItemStack(ModItems.NETHER_OBSIDIAN_BOOTS.get()));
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

    // An officer leading a march does not burn in the sun.
    @Override
    protected boolean isSunBurnTick() {
        // Burning needs both the normal sun check and the officer not being in a march.
        return super.isSunBurnTick()
                && !MarchSystem.isInMarch(this.getUUID());
    }

    /**
     * Periodically summons three random skeletons around the officer while it is not marching.
     */
    private static class SkeletonOfficerSpawnGoal extends Goal {
        private final SkeletonOfficer officer;
        /**
         * Starts at 0, so the first canUse check outside a march fires immediately.
         */
        private int cooldown = 0;

        /**
         * No flags are set, so this goal runs alongside movement and look goals rather than
         * displacing them.
         */
        SkeletonOfficerSpawnGoal(SkeletonOfficer officer) {
            this.officer = officer;
        }

        @Override
        public boolean canUse() {
            // Checked before the countdown, so the countdown does not advance while marching.
            if (MarchSystem.isInMarch(this.officer.getUUID())) {
                return false;
            }
            // The countdown drops by one each time canUse is evaluated, not each game tick; from
            // 1200, the 1200th evaluation outside a march reaches 0 and returns true.
            return --this.cooldown <= 0;
        }

        @Override
        public void start() {
            // Reset before the client-side return, so the countdown restarts on either side.
            this.cooldown = 1200;
            if (this.officer.level().isClientSide()) {
                return;
            }

            RandomSource random = this.officer.getRandom();
            // Three attempts are made; a null from createSkeleton skips that attempt, so fewer
            // than three may appear.
            int count = 3;

            for (int i = 0; i < count; i++) {
                AbstractSkeleton skeleton = createSkeleton(random);
                if (skeleton == null) {
                    continue;
                }

                // (nextDouble() - 0.5) * 5 gives offsets from -2.5 to just under 2.5 blocks: a 5×5
                // square centered on the officer, at the officer's own height.
                double x = this.officer.getX() + (random.nextDouble() - 0.5) * 5.0;
                double z = this.officer.getZ() + (random.nextDouble() - 0.5) * 5.0;
                skeleton.setPos(x, this.officer.getY(), z);
                // Position is set before addFreshEntity, so the skeleton enters the world where it
                // will stand.
                this.officer.level().addFreshEntity(skeleton);
            }
        }

        private AbstractSkeleton createSkeleton(RandomSource random) {
            // Values 0 to 6 each come up with probability 1/7 and map to four vanilla skeleton
            // types and three ModEntities types.
            int choice = random.nextInt(7);
            AbstractSkeleton created = switch (choice) {
                case 0 -> EntityType.SKELETON.create(this.officer.level());
                case 1 -> EntityType.STRAY.create(this.officer.level());
                case 2 -> EntityType.WITHER_SKELETON.create(this.officer.level());
                case 3 -> ModEntities.SKELETON_LIGHT_INFANTRYMAN.get().create(this.officer.level());
                case 4 -> ModEntities.SKELETON_HEAVY_INFANTRY.get().create(this.officer.level());
                case 5 -> ModEntities.SKELETON_KANERT_CORPS.get().create(this.officer.level());
                case 6 -> EntityType.BOGGED.create(this.officer.level());
                default -> EntityType.SKELETON.create(this.officer.level());
            };
            // create can return null; the caller then skips that attempt.
            if (created != null) {
                DifficultyInstance difficulty =
                        this.officer.level().getCurrentDifficultyAt(this.officer.blockPosition());
                // The cast needs a server level, which holds here because start returns early on
                // the client. Passing EVENT and no group data lets each type run its own spawn
                // setup, such as its default equipment.
                created.finalizeSpawn(
                        (ServerLevelAccessor) this.officer.level(),
                        difficulty,
                        MobSpawnType.EVENT,
                        null);
            }
            return created;
        }
    }
}
