/*
 * Husk variant that spawns as a mounted knight: it gets an iron sword with Sharpness 1 to 3, full
 * iron armour with Protection IV, and a zombie horse created in finalizeSpawn. Its goals are melee
 * only, together with village wandering and the usual stroll and look behaviour. It targets
 * attackers, players, iron golems and baby turtles on land. It uses the husk sound set whether or
 * not it is in water.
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
import net.minecraft.world.entity.ai.goal.MoveThroughVillageGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.ZombieAttackGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.animal.Turtle;
import net.minecraft.world.entity.animal.horse.ZombieHorse;
import net.minecraft.world.entity.monster.Husk;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

/**
 * 尸壳骑士 (Husk Knight)
 * 基于原版尸壳，装备铁剑+盔甲，骑乘僵尸马
 */
public class HuskKnightEntity extends Husk {
    public HuskKnightEntity(EntityType<? extends HuskKnightEntity> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Keeps vanilla husk stats unchanged.
        return Husk.createAttributes();
    }

    @Override
    protected void registerGoals() {
        // With no ranged goal, priority-2 melee is the highest-ranked movement goal.
        goalSelector.addGoal(2, new ZombieAttackGoal(this, 1.0D, false));
        // Village pathing at priority 6 sits below melee, so it only runs when the mob is not
        // attacking. The true argument limits it to night.
        goalSelector.addGoal(6, new MoveThroughVillageGoal(this, 1.0D, true, 4, this::isBaby));
        goalSelector.addGoal(7, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        goalSelector.addGoal(8, new LookAtPlayerGoal(this, Player.class, 8.0F));
        goalSelector.addGoal(8, new RandomLookAroundGoal(this));
        // Retaliation comes first, then players, then iron golems and baby turtles at equal
        // priority.
        targetSelector.addGoal(1, new HurtByTargetGoal(this));
        targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
        targetSelector.addGoal(3, new NearestAttackableTargetGoal<>(this, IronGolem.class, true));
        // Picks only baby turtles on land. It checks on a 1-in-10 chance per tick and needs line
        // of sight but not a reachable path.
        targetSelector.addGoal(3, new NearestAttackableTargetGoal<>(this, Turtle.class, 10, true, false, Turtle.BABY_ON_LAND_SELECTOR));
    }

    @Override
    protected void populateDefaultEquipmentSlots(RandomSource random, DifficultyInstance difficulty) {
        // 铁剑（锋利 1-3 级）
        ItemStack sword = new ItemStack(Items.IRON_SWORD);
        // Yields level 1, 2 or 3 with equal odds.
        int sharpness = 1 + random.nextInt(3);
        sword.enchant(level().registryAccess().registryOrThrow(Registries.ENCHANTMENT)
                .getHolderOrThrow(Enchantments.SHARPNESS), sharpness);
        setItemSlot(EquipmentSlot.MAINHAND, sword);

        // 铁盔甲（保护 4 级附魔）
        setItemSlot(EquipmentSlot.HEAD, enchantProtection(random, new ItemStack(Items.IRON_HELMET), 4));
        // Each piece gets Protection IV through the helper, which returns the enchanted stack
        // itself.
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
        // Parent spawn setup runs first, and its group data is what this method returns.
        spawnGroupData = super.finalizeSpawn(level, difficulty, spawnType, spawnGroupData);
        // Skips the horse when the mob already rides something, so it never gets a second mount.
        if (getVehicle() == null) {
            ZombieHorse horse = EntityType.ZOMBIE_HORSE.create(level());
            // create may return null; in that case the knight spawns on foot.
            if (horse != null) {
                horse.moveTo(getX(), getY(), getZ(), getYRot(), 0.0F);
                // The horse is placed at the rider's position and yaw, then finalized as a jockey
                // spawn with fresh group data.
                horse.finalizeSpawn(level, difficulty, MobSpawnType.JOCKEY, null);
                // Riding is set up before the horse joins the world, so the horse is added already
                // carrying the knight.
                startRiding(horse);
                level.addFreshEntity(horse);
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
     * Husk sounds are used in and out of water. There is no step-sound override, so steps fall
     * back to the parent's.
     */
    @Override protected SoundEvent getAmbientSound() { return SoundEvents.HUSK_AMBIENT; }
    @Override protected SoundEvent getHurtSound(DamageSource s) { return SoundEvents.HUSK_HURT; }
    @Override protected SoundEvent getDeathSound() { return SoundEvents.HUSK_DEATH; }
    /**
     * Equipment drop chance of 8.5%.
     */
    @Override protected float getEquipmentDropChance(EquipmentSlot slot) {
        // The slot argument is not consulted, so every slot shares this chance.
        return 0.085F;
    }

}
