/*
 * A zombie that spawns with an enchanted iron sword and enchanted iron armor, and whose AI is made
 * up of the goals listed in registerGoals. populateDefaultEquipmentSlots builds the gear, and
 * enchantProtection does the per-piece enchanting for it. Enchantments are looked up by key in the
 * level's registry access, so the level has to be available when equipment is filled in.
 */
package cn.lanvovik.empire_1777747089.entity;

import net.minecraft.core.registries.Registries;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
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
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;

/**
 * Zombie knight: a zombie with an iron sword and iron armor. Its armored horse and its light
 * infantry escort are added by the event handler when it first joins the level, not here.
 */
public class ZombieKnightEntity extends Zombie {
    public ZombieKnightEntity(EntityType<? extends ZombieKnightEntity> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Zombie.createAttributes();
    }

    @Override
    protected void registerGoals() {
        // super.registerGoals() is not called, so these are the only goals this method registers;
        // goals sharing a priority can run together when their flags don't conflict.
        this.goalSelector.addGoal(2, new ZombieAttackGoal(this, 1.0D, false));
        // The boolean arguments make it walk through villages only at night and tie door handling
        // to isBaby.
        this.goalSelector.addGoal(6, new MoveThroughVillageGoal(this, 1.0D, true, 4, this::isBaby));
        this.goalSelector.addGoal(7, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        this.goalSelector.addGoal(8, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.goalSelector.addGoal(8, new RandomLookAroundGoal(this));
        this.targetSelector.addGoal(1, new HurtByTargetGoal(this));
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
        this.targetSelector.addGoal(3, new NearestAttackableTargetGoal<>(this, IronGolem.class, true));
        // Hunts only baby turtles on land, checking on random ticks about 1 in 10, and doesn't
        // need to reach them.
        this.targetSelector.addGoal(3, new NearestAttackableTargetGoal<>(this, Turtle.class, 10, true, false, Turtle.BABY_ON_LAND_SELECTOR));
    }

    @Override
    protected void populateDefaultEquipmentSlots(RandomSource random, DifficultyInstance difficulty) {
        // Iron sword with Sharpness 1 to 3.
        ItemStack sword = new ItemStack(Items.IRON_SWORD);
        int sharpness = 1 + random.nextInt(3);
        // registryOrThrow and getHolderOrThrow throw if the enchantment registry or the key is
        // missing, which would abort equipping.
        sword.enchant(this.level().registryAccess().registryOrThrow(Registries.ENCHANTMENT)
                .getHolderOrThrow(Enchantments.SHARPNESS), sharpness);
        this.setItemSlot(EquipmentSlot.MAINHAND, sword);

        // Full iron armor, each piece with Protection at exactly the given level.
        this.setItemSlot(EquipmentSlot.HEAD, this.enchantProtection(new ItemStack(Items.IRON_HELMET), 2));
        this.setItemSlot(EquipmentSlot.CHEST, this.enchantProtection(new ItemStack(Items.IRON_CHESTPLATE), 2));
        this.setItemSlot(EquipmentSlot.LEGS, this.enchantProtection(new ItemStack(Items.IRON_LEGGINGS), 2));
        this.setItemSlot(EquipmentSlot.FEET, this.enchantProtection(new ItemStack(Items.IRON_BOOTS), 2));
    }

    /**
     * Mutates and returns the same stack, so the call can be nested straight inside setItemSlot.
     */
    private ItemStack enchantProtection(ItemStack stack, int level) {
        stack.enchant(this.level().registryAccess().registryOrThrow(Registries.ENCHANTMENT)
                .getHolderOrThrow(Enchantments.PROTECTION), level);
        return stack;
    }

    @Override
    protected SoundEvent getAmbientSound() {
        return SoundEvents.ZOMBIE_AMBIENT;
    }

    @Override
    protected SoundEvent getHurtSound(DamageSource damageSource) {
        return SoundEvents.ZOMBIE_HURT;
    }

    @Override
    protected SoundEvent getDeathSound() {
        return SoundEvents.ZOMBIE_DEATH;
    }

    @Override
    protected float getEquipmentDropChance(EquipmentSlot slot) {
        // Every slot, enchanted sword and armor included, drops with the same 8.5% chance.
        return 0.085F;
    }
}
