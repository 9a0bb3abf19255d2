// Stand-in for Minecraft 1.21.1; not the game's code.
package net.minecraft.world.entity;

import javax.annotation.Nullable;

import net.minecraft.nbt.*;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.*;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingChangeTargetEvent;

public abstract class Mob extends LivingEntity {
    public final GoalSelector goalSelector;
    public final GoalSelector targetSelector;
    protected PathNavigation navigation;
    @Nullable
    private LivingEntity target;
    private boolean persistenceRequired;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        this.goalSelector = new GoalSelector();
        this.targetSelector = new GoalSelector();
        this.navigation = createNavigation(level);
        if (level != null && !level.isClientSide()) {
            registerGoals();
        }
    }

    public static AttributeSupplier.Builder createMobAttributes() {
        return LivingEntity.createLivingAttributes().add(Attributes.FOLLOW_RANGE, 16.0).add(Attributes.ATTACK_KNOCKBACK);
    }

    protected void registerGoals() {
    }

    protected PathNavigation createNavigation(Level level) {
        return new PathNavigation(this, level);
    }

    public PathNavigation getNavigation() {
        return navigation;
    }

    @Nullable
    public LivingEntity getTarget() {
        return target;
    }

    public void setTarget(@Nullable LivingEntity target) {
        LivingChangeTargetEvent event = NeoForge.EVENT_BUS.post(new LivingChangeTargetEvent(this, target));
        if (!event.isCanceled()) {
            this.target = event.getNewAboutToBeSetTarget();
        }
    }

    public boolean doHurtTarget(Entity target) {
        boolean hurt = target.hurt(damageSources().mobAttack(this), getAttackDamageWithWeapon());
        if (hurt) {
            setLastHurtMob(target);
        }
        return hurt;
    }

    @Nullable
    public SpawnGroupData finalizeSpawn(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType spawnType,
                                        @Nullable SpawnGroupData spawnGroupData) {
        // The game's Mob.finalizeSpawn instead adds a random follow-range bonus and picks
        // left-handedness, leaving equipment to subclasses. Here only equipment is filled.
        populateDefaultEquipmentSlots(level.getRandom(), difficulty);
        return spawnGroupData;
    }

    protected void populateDefaultEquipmentSlots(RandomSource random, DifficultyInstance difficulty) {
    }

    public void setPersistenceRequired() {
        this.persistenceRequired = true;
    }

    public boolean removeWhenFarAway(double distanceToClosestPlayer) {
        return true;
    }

    protected float getEquipmentDropChance(EquipmentSlot slot) {
        return 0.085F;
    }

    @Override
    protected void dropEquipment() {
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack stack = getItemBySlot(slot);
            float chance = getEquipmentDropChance(slot);
            if (!stack.isEmpty() && (chance > 1.0F || random.nextFloat() < chance)) {
                level().addFreshEntity(new ItemEntity(level(), getX(), getY(), getZ(), stack));
                setItemSlot(slot, ItemStack.EMPTY);
            }
        }
    }

    public boolean canPickUpLoot() {
        return false;
    }

    public boolean wantsToPickUp(ItemStack stack) {
        return true;
    }

    protected void pickUpItem(ItemEntity itemEntity) {
        ItemStack stack = itemEntity.getItem();
        EquipmentSlot slot = getEquipmentSlotForItem(stack);
        if (!getItemBySlot(slot).isEmpty()) {
            return;
        }
        // Only an empty slot is filled, one item at a time, while the game can also replace a
        // worse worn item.
        setItemSlot(slot, stack.copyWithCount(1));
        stack.shrink(1);
        if (stack.isEmpty()) {
            itemEntity.discard();
        }
    }

    @Override
    public void aiStep() {
        super.aiStep();
        // No mob-griefing check is made before picking up loot, unlike NeoForge.
        if (!level().isClientSide() && canPickUpLoot() && isAlive()) {
            for (ItemEntity item : level().getEntitiesOfClass(ItemEntity.class, getBoundingBox().inflate(1.0, 0.0, 1.0))) {
                if (!item.isRemoved() && !item.getItem().isEmpty() && !item.hasPickUpDelay()
                        && wantsToPickUp(item.getItem())) {
                    pickUpItem(item);
                }
            }
        }
    }

    @Override
    protected void serverAiStep() {
        targetSelector.tick();
        goalSelector.tick();
        navigation.tick();
    }

    protected boolean isSunBurnTick() {
        // Any daytime tick out of water counts, without the game's sky, brightness, rain and snow
        // checks.
        return level().isDay() && !isInWater();
    }

    @Override
    public final InteractionResult interact(Player player, InteractionHand hand) {
        return isAlive() ? mobInteract(player, hand) : InteractionResult.PASS;
    }

    protected InteractionResult mobInteract(Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    @Nullable
    protected SoundEvent getAmbientSound() {
        return null;
    }

    @Nullable
    protected SoundEvent getStepSound() {
        return null;
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        tag.putBoolean("PersistenceRequired", persistenceRequired);
        CompoundTag items = new CompoundTag();
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack stack = getItemBySlot(slot);
            if (!stack.isEmpty()) {
                items.put(slot.getName(), stack.save(registryAccess()));
            }
        }
        tag.put("Equipment", items);
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        persistenceRequired = tag.getBoolean("PersistenceRequired");
        if (tag.contains("Equipment")) {
            CompoundTag items = tag.getCompound("Equipment");
            for (EquipmentSlot slot : EquipmentSlot.values()) {
                Tag item = items.get(slot.getName());
                setItemSlot(slot, item == null ? ItemStack.EMPTY
                        : ItemStack.parse(registryAccess(), item).orElse(ItemStack.EMPTY));
            }
        }
    }
}
