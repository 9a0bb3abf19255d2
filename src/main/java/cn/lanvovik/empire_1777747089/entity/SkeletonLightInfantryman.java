package cn.lanvovik.empire_1777747089.entity;

import cn.lanvovik.empire_1777747089.attachment.ModAttachments;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.monster.AbstractSkeleton;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

/**
 * Light infantry skeleton in leather gear, the rank and file of marching legions and the escort
 * of other skeletons. It follows a march leader when it has one.
 */
public class SkeletonLightInfantryman extends AbstractSkeleton {

    public SkeletonLightInfantryman(EntityType<? extends SkeletonLightInfantryman> entityType, Level level) {
        super(entityType, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return AbstractSkeleton.createAttributes();
    }

    @Override
    protected void registerGoals() {
        super.registerGoals();
        // Priority 0 puts following the march leader ahead of the inherited skeleton goals that
        // super.registerGoals() added.
        this.goalSelector.addGoal(0, new MarchMemberGoal(this));
    }

    @Override
    protected void populateDefaultEquipmentSlots(RandomSource random, DifficultyInstance difficulty) {
        // Half carry a bow, the other half a stone sword.
        this.setItemSlot(EquipmentSlot.MAINHAND,
                random.nextBoolean() ? new ItemStack(Items.BOW) : new ItemStack(Items.STONE_SWORD));
        // Always a leather cap; a leather tunic half of the time.
        this.setItemSlot(EquipmentSlot.HEAD, new ItemStack(Items.LEATHER_HELMET));
        if (random.nextBoolean()) {
            this.setItemSlot(EquipmentSlot.CHEST, new ItemStack(Items.LEATHER_CHESTPLATE));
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
        return 0.085F;
    }

    // Members following a march leader do not burn in the sun.
    @Override
    protected boolean isSunBurnTick() {
        // Burning needs both the inherited sun check and no march leader recorded in the
        // attachment.
        return super.isSunBurnTick()
                && this.getData(ModAttachments.MARCH_LEADER.get()).isEmpty();
    }
}
