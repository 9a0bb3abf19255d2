// Stand-in for Minecraft 1.21.1; not the game's code.
package net.minecraft.world.entity.monster;

import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.ai.goal.*;
import net.minecraft.world.entity.ai.goal.target.*;
import net.minecraft.world.entity.animal.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.*;
import net.minecraft.world.item.enchantment.*;
import net.minecraft.world.level.Level;

public abstract class AbstractSkeleton extends Monster implements RangedAttackMob {
    /**
     * The bow interval stays 20 ticks here, while Minecraft resets it to 40 outside Hard
     * difficulty when it reassesses the weapon.
     */
    private final RangedBowAttackGoal<AbstractSkeleton> bowGoal = new RangedBowAttackGoal<>(this, 1.0, 20, 15.0F);
    private final MeleeAttackGoal meleeGoal = new MeleeAttackGoal(this, 1.2, false);

    protected AbstractSkeleton(EntityType<? extends AbstractSkeleton> type, Level level) {
        super(type, level);
        reassessWeaponGoal();
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.createMonsterAttributes().add(Attributes.MOVEMENT_SPEED, 0.25);
    }

    @Override
    protected void registerGoals() {
        goalSelector.addGoal(2, new RestrictSunGoal(this));
        goalSelector.addGoal(3, new FleeSunGoal(this, 1.0));
        goalSelector.addGoal(3, new AvoidEntityGoal<>(this, Wolf.class, 6.0F, 1.0, 1.2));
        goalSelector.addGoal(5, new WaterAvoidingRandomStrollGoal(this, 1.0));
        goalSelector.addGoal(6, new LookAtPlayerGoal(this, Player.class, 8.0F));
        goalSelector.addGoal(6, new RandomLookAroundGoal(this));
        targetSelector.addGoal(1, new HurtByTargetGoal(this));
        targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
        targetSelector.addGoal(3, new NearestAttackableTargetGoal<>(this, IronGolem.class, true));
        targetSelector.addGoal(3, new NearestAttackableTargetGoal<>(this, Turtle.class, 10, true, false, Turtle.BABY_ON_LAND_SELECTOR));
    }

    @Override
    protected void populateDefaultEquipmentSlots(RandomSource random, DifficultyInstance difficulty) {
        // Only the bow is set here, whereas Minecraft first lets the superclass give random armor
        // by difficulty.
        setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.BOW));
    }

    @Override
    public void aiStep() {
        if (isAlive() && isSunBurnTick()) {
            ItemStack head = getItemBySlot(EquipmentSlot.HEAD);
            if (head.isEmpty()) {
                igniteForSeconds(8.0F);
            } else if (head.isDamageableItem()) {
                head.setDamageValue(head.getDamageValue() + random.nextInt(2));
                if (head.getDamageValue() >= head.getMaxDamage()) {
                    setItemSlot(EquipmentSlot.HEAD, ItemStack.EMPTY);
                }
            }
        }
        super.aiStep();
    }

    public void reassessWeaponGoal() {
        if (bowGoal == null || level() == null || level().isClientSide()) {
            return;
        }
        goalSelector.removeGoal(meleeGoal);
        goalSelector.removeGoal(bowGoal);
        if (getMainHandItem().is(Items.BOW)) {
            goalSelector.addGoal(4, bowGoal);
        } else {
            goalSelector.addGoal(4, meleeGoal);
        }
    }

    @Override
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        super.setItemSlot(slot, stack);
        if (slot == EquipmentSlot.MAINHAND) {
            reassessWeaponGoal();
        }
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        reassessWeaponGoal();
    }

    @Override
    public void performRangedAttack(LivingEntity target, float velocity) {
        Arrow arrow = new Arrow(level(), this);
        ItemStack bow = getMainHandItem();
        registryAccess().registryOrThrow(Registries.ENCHANTMENT).getHolder(Enchantments.FLAME).ifPresent(flame -> {
            if (EnchantmentHelper.getItemEnchantmentLevel(flame, bow) > 0) {
                arrow.igniteForSeconds(100.0F);
            }
        });
        double dx = target.getX() - getX();
        double dy = target.getY() + target.getBbHeight() / 3.0 - arrow.getY();
        double dz = target.getZ() - getZ();
        // Inaccuracy is fixed at 0 here, unlike Minecraft, which uses 14 minus 4 per difficulty
        // level.
        arrow.shoot(dx, dy + Math.sqrt(dx * dx + dz * dz) * 0.2, dz, 1.6F, 0.0F);
        level().addFreshEntity(arrow);
    }
}
