package cn.lanvovik.empire_1777747089.entity;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.monster.AbstractSkeleton;
import net.minecraft.world.level.Level;

/**
 * The soul devourer rises where a soul armor wearer dies. Every hit on it lands as exactly 1
 * damage (see the event handler), and other monsters hunt it. It keeps the plain skeleton goals and
 * gear, and sounds like the stray whose look it shares.
 */
public class SoulDevourer extends AbstractSkeleton {

    public SoulDevourer(EntityType<? extends SoulDevourer> entityType, Level level) {
        super(entityType, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return AbstractSkeleton.createAttributes();
    }

    @Override
    protected SoundEvent getAmbientSound() {
        return SoundEvents.STRAY_AMBIENT;
    }

    @Override
    protected SoundEvent getHurtSound(DamageSource damageSource) {
        return SoundEvents.STRAY_HURT;
    }

    @Override
    protected SoundEvent getDeathSound() {
        return SoundEvents.STRAY_DEATH;
    }

    @Override
    protected SoundEvent getStepSound() {
        return SoundEvents.STRAY_STEP;
    }

    @Override
    protected float getEquipmentDropChance(EquipmentSlot slot) {
        return 0.085F;
    }
}
