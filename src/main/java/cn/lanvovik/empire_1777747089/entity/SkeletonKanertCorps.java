package cn.lanvovik.empire_1777747089.entity;

import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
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
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;

public class SkeletonKanertCorps extends AbstractSkeleton {
    /**
     * Ticks left before another weapon swap is allowed; set to 40 after each swap attempt.
     */
    private int switchCooldown = 0;
    /**
     * Holds the bow while the axe is in the main hand; EMPTY while the bow is in the main hand.
     */
    private ItemStack backupWeapon = ItemStack.EMPTY;

    public SkeletonKanertCorps(EntityType<? extends SkeletonKanertCorps> entityType, Level level) {
        super(entityType, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return AbstractSkeleton.createAttributes();
    }

    @Override
    protected void registerGoals() {
        this.goalSelector.addGoal(2, new RestrictSunGoal(this));
        this.goalSelector.addGoal(3, new FleeSunGoal(this, 1.0));
        this.goalSelector.addGoal(3, new AvoidEntityGoal<>(this, Wolf.class, 6.0F, 1.0, 1.2));
        this.goalSelector.addGoal(6, new WaterAvoidingRandomStrollGoal(this, 1.0));
        this.goalSelector.addGoal(7, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.goalSelector.addGoal(7, new RandomLookAroundGoal(this));
        // Retaliation against an attacker ranks above seeking players, iron golems and baby
        // turtles on land.
        this.targetSelector.addGoal(1, new HurtByTargetGoal(this));
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
        this.targetSelector.addGoal(3, new NearestAttackableTargetGoal<>(this, IronGolem.class, true));
        this.targetSelector.addGoal(3, new NearestAttackableTargetGoal<>(this, Turtle.class, 10, true, false, Turtle.BABY_ON_LAND_SELECTOR));
    }

    @Override
    protected void populateDefaultEquipmentSlots(RandomSource random, DifficultyInstance difficulty) {
        ItemStack bow = new ItemStack(Items.BOW);
        // Enchantments are looked up through the level's registry; getHolderOrThrow throws if the
        // entry is missing.
        bow.enchant(
                this.level().registryAccess().registryOrThrow(Registries.ENCHANTMENT)
                        .getHolderOrThrow(Enchantments.FLAME), 2);
        this.setItemSlot(EquipmentSlot.MAINHAND, bow);
        ItemStack axe = new ItemStack(Items.IRON_AXE);
        axe.enchant(
                this.level().registryAccess().registryOrThrow(Registries.ENCHANTMENT)
                        .getHolderOrThrow(Enchantments.SHARPNESS), 1);
        // The axe starts in the off hand so switchToAxe can find it there.
        this.setItemSlot(EquipmentSlot.OFFHAND, axe);
        // Each armor piece rolls separately, so anywhere from none to all four pieces may end up
        // enchanted.
        this.setItemSlot(EquipmentSlot.HEAD, this.maybeEnchant(random, new ItemStack(Items.IRON_HELMET)));
        this.setItemSlot(EquipmentSlot.CHEST, this.maybeEnchant(random, new ItemStack(Items.IRON_CHESTPLATE)));
        this.setItemSlot(EquipmentSlot.LEGS, this.maybeEnchant(random, new ItemStack(Items.IRON_LEGGINGS)));
        this.setItemSlot(EquipmentSlot.FEET, this.maybeEnchant(random, new ItemStack(Items.IRON_BOOTS)));
    }

    private ItemStack maybeEnchant(RandomSource random, ItemStack stack) {
        // 70% chance per piece; nextInt(3) + 1 gives Protection level 1, 2 or 3 with equal odds.
        if (random.nextFloat() < 0.7F) {
            int level = random.nextInt(3) + 1;
            stack.enchant(
                    this.level().registryAccess().registryOrThrow(Registries.ENCHANTMENT)
                            .getHolderOrThrow(Enchantments.PROTECTION), level);
        }
        return stack;
    }

    @Override
    public void aiStep() {
        super.aiStep();
        // Swapping runs only on the server.
        if (this.level().isClientSide()) {
            return;
        }

        // Decrementing before the target check lets the cooldown run out even while the mob has no
        // target.
        if (this.switchCooldown > 0) {
            this.switchCooldown--;
        }

        LivingEntity target = this.getTarget();
        if (target == null) {
            return;
        }

        // Within 5 blocks use the axe, farther away switch back to the bow.
        double distSqr = this.distanceToSqr(target);
        ItemStack mainhand = this.getItemBySlot(EquipmentSlot.MAINHAND);
        // Compares only the item type, so any iron axe in the main hand counts as the melee
        // weapon, whatever its enchantments.
        boolean holdingAxe = mainhand.getItem() == Items.IRON_AXE;

        // Example: a target at distance 4 (distSqr 16), with the bow in hand and cooldown 0,
        // triggers a swap to the axe. No swap back can happen for 40 aiStep calls, so a target
        // hovering near 5 blocks cannot cause a swap every tick.
        if (distSqr <= 25.0 && !holdingAxe && this.switchCooldown == 0) {
            this.switchToAxe();
            this.switchCooldown = 40;
        } else if (distSqr > 25.0 && holdingAxe && this.switchCooldown == 0) {
            this.switchToBow();
            this.switchCooldown = 40;
        }
    }

    private void switchToAxe() {
        ItemStack mainhand = this.getItemBySlot(EquipmentSlot.MAINHAND);
        ItemStack offhand = this.getItemBySlot(EquipmentSlot.OFFHAND);
        // Without an axe in the off hand nothing is swapped, and backupWeapon keeps its previous
        // value.
        if (offhand.getItem() != Items.IRON_AXE) {
            return;
        }
        this.backupWeapon = mainhand.copy();
        // AbstractSkeleton picks its bow or melee attack goal from the main-hand item when this
        // slot is set, so the swap also changes how the mob attacks.
        this.setItemSlot(EquipmentSlot.MAINHAND, offhand.copy());
        // Clearing the off hand keeps the axe from being held in both hands at once.
        this.setItemSlot(EquipmentSlot.OFFHAND, ItemStack.EMPTY);
    }

    private void switchToBow() {
        // With nothing stored, the main-hand axe stays where it is.
        if (this.backupWeapon.isEmpty()) {
            return;
        }
        ItemStack currentMain = this.getItemBySlot(EquipmentSlot.MAINHAND);
        this.setItemSlot(EquipmentSlot.MAINHAND, this.backupWeapon.copy());
        // The axe returns to the off hand, ready for the next switchToAxe.
        this.setItemSlot(EquipmentSlot.OFFHAND, currentMain.copy());
        this.backupWeapon = ItemStack.EMPTY;
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        if (!this.backupWeapon.isEmpty()) {
            // Saved only while the axe is drawn; a missing tag on load leaves backupWeapon EMPTY.
            tag.put("BackupWeapon", this.backupWeapon.save(this.registryAccess()));
        }
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        if (tag.contains("BackupWeapon")) {
            // A stack that cannot be parsed becomes EMPTY instead of failing the load.
            this.backupWeapon = ItemStack.parse(this.registryAccess(), tag.getCompound("BackupWeapon")).orElse(ItemStack.EMPTY);
        }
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
}
