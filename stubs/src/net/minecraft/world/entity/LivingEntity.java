// Stand-in for Minecraft 1.21.1; not the game's code.
package net.minecraft.world.entity;

import java.util.*;

import javax.annotation.Nullable;

import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.*;

public abstract class LivingEntity extends Entity {
    private final AttributeMap attributes;
    private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private float health;
    protected boolean dead;
    public int deathTime;
    protected ItemStack useItem = ItemStack.EMPTY;
    protected int useItemRemaining;
    private InteractionHand usedHand = InteractionHand.MAIN_HAND;
    @Nullable
    private LivingEntity lastHurtByMob;
    private int lastHurtByMobTimestamp;
    @Nullable
    private LivingEntity lastHurtMob;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.attributes = new AttributeMap(DefaultAttributes.hasSupplier(type)
                ? DefaultAttributes.getSupplier(type) : createLivingAttributes().build());
        this.health = getMaxHealth();
    }

    public static AttributeSupplier.Builder createLivingAttributes() {
        return AttributeSupplier.builder()
                .add(Attributes.MAX_HEALTH)
                .add(Attributes.KNOCKBACK_RESISTANCE)
                .add(Attributes.MOVEMENT_SPEED)
                .add(Attributes.ARMOR)
                .add(Attributes.ARMOR_TOUGHNESS);
    }

    @Nullable
    public AttributeInstance getAttribute(Holder<Attribute> attribute) {
        return attributes.getInstance(attribute);
    }

    public double getAttributeValue(Holder<Attribute> attribute) {
        return attributes.getValue(attribute);
    }

    public float getHealth() {
        return health;
    }

    public void setHealth(float health) {
        this.health = Math.max(0.0F, Math.min(getMaxHealth(), health));
    }

    public float getMaxHealth() {
        return (float) getAttributeValue(Attributes.MAX_HEALTH);
    }

    public void heal(float amount) {
        // Posts no LivingHealEvent, unlike NeoForge, which can cancel or change the heal.
        if (getHealth() > 0.0F) {
            setHealth(getHealth() + amount);
        }
    }

    public boolean isDeadOrDying() {
        return getHealth() <= 0.0F;
    }

    @Override
    public boolean isAlive() {
        return !isRemoved() && getHealth() > 0.0F;
    }

    public boolean isBaby() {
        return false;
    }

    public boolean addEffect(MobEffectInstance instance) {
        return addEffect(instance, null);
    }

    /**
     * The source is ignored and no effect events fire. An effect is replaced only by a higher
     * amplifier, or an equal one lasting longer, while the game also merges through update and
     * checks canBeAffected.
     */
    public boolean addEffect(MobEffectInstance instance, @Nullable Entity source) {
        MobEffect effect = instance.getEffect().value();
        MobEffectInstance old = activeEffects.get(effect);
        if (old == null || instance.getAmplifier() > old.getAmplifier()
                || (instance.getAmplifier() == old.getAmplifier() && instance.getDuration() > old.getDuration())) {
            activeEffects.put(effect, new MobEffectInstance(instance));
            return true;
        }
        return false;
    }

    public boolean hasEffect(Holder<MobEffect> effect) {
        return activeEffects.containsKey(effect.value());
    }

    @Nullable
    public MobEffectInstance getEffect(Holder<MobEffect> effect) {
        return activeEffects.get(effect.value());
    }

    public boolean removeEffect(Holder<MobEffect> effect) {
        return activeEffects.remove(effect.value()) != null;
    }

    public boolean removeAllEffects() {
        boolean any = !activeEffects.isEmpty();
        activeEffects.clear();
        return any;
    }

    protected void tickEffects() {
        Iterator<MobEffectInstance> it = activeEffects.values().iterator();
        while (it.hasNext()) {
            // Expired effects are dropped with no removal callback or event, unlike the game.
            if (!it.next().tick(this, () -> { })) {
                it.remove();
            }
        }
    }

    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return equipment.getOrDefault(slot, ItemStack.EMPTY);
    }

    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        equipment.put(slot, stack);
    }

    public Iterable<ItemStack> getArmorSlots() {
        return List.of(getItemBySlot(EquipmentSlot.FEET), getItemBySlot(EquipmentSlot.LEGS),
                getItemBySlot(EquipmentSlot.CHEST), getItemBySlot(EquipmentSlot.HEAD));
    }

    public ItemStack getMainHandItem() {
        return getItemBySlot(EquipmentSlot.MAINHAND);
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        return getItemBySlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        setItemSlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
    }

    public EquipmentSlot getEquipmentSlotForItem(ItemStack stack) {
        return stack.getItem() instanceof ArmorItem armor ? armor.getEquipmentSlot() : EquipmentSlot.MAINHAND;
    }

    protected float getAttackDamageWithWeapon() {
        double[] sums = {getAttributeValue(Attributes.ATTACK_DAMAGE), 0.0, 1.0};
        getMainHandItem().forEachModifier(EquipmentSlot.MAINHAND, (attribute, modifier) -> {
            if (attribute.value() == Attributes.ATTACK_DAMAGE.value()) {
                if (modifier.operation() == AttributeModifier.Operation.ADD_VALUE) {
                    sums[0] += modifier.amount();
                } else if (modifier.operation() == AttributeModifier.Operation.ADD_MULTIPLIED_BASE) {
                    sums[1] += modifier.amount();
                } else {
                    sums[2] *= 1.0 + modifier.amount();
                }
            }
        });
        return (float) Math.max(0.0, sums[0] * (1.0 + sums[1]) * sums[2]);
    }

    /**
     * No use-start event is posted, unlike NeoForge, so listeners cannot change or cancel the
     * duration.
     */
    public void startUsingItem(InteractionHand hand) {
        ItemStack stack = getItemInHand(hand);
        if (stack.isEmpty() || isUsingItem()) {
            return;
        }
        int duration = stack.getUseDuration(this);
        if (duration <= 0) {
            return;
        }
        useItem = stack;
        useItemRemaining = duration;
        usedHand = hand;
    }

    public boolean isUsingItem() {
        return !useItem.isEmpty();
    }

    public void stopUsingItem() {
        useItem = ItemStack.EMPTY;
        useItemRemaining = 0;
    }

    protected void updatingUsingItem() {
        if (!isUsingItem()) {
            return;
        }
        if (getItemInHand(usedHand) != useItem) {
            stopUsingItem();
        } else if (--useItemRemaining <= 0) {
            completeUsingItem();
        }
    }

    protected void completeUsingItem() {
        InteractionHand hand = usedHand;
        ItemStack used = useItem;
        ItemStack copy = used.copy();
        ItemStack result = used.finishUsingItem(level(), this);
        LivingEntityUseItemEvent.Finish event = NeoForge.EVENT_BUS.post(
                new LivingEntityUseItemEvent.Finish(this, copy, useItemRemaining, result));
        result = event.getResultStack();
        stopUsingItem();
        if (result != used) {
            setItemInHand(hand, result);
        }
    }

    @Nullable
    public LivingEntity getLastHurtByMob() {
        return lastHurtByMob;
    }

    public int getLastHurtByMobTimestamp() {
        return lastHurtByMobTimestamp;
    }

    public void setLastHurtByMob(@Nullable LivingEntity entity) {
        this.lastHurtByMob = entity;
        this.lastHurtByMobTimestamp = tickCount;
    }

    @Nullable
    public LivingEntity getLastHurtMob() {
        return lastHurtMob;
    }

    public void setLastHurtMob(Entity entity) {
        this.lastHurtMob = entity instanceof LivingEntity living ? living : null;
    }

    @Override
    public boolean hurt(DamageSource source, float amount) {
        if (level().isClientSide() || isRemoved() || isDeadOrDying()) {
            return false;
        }
        if ((source.is(DamageTypes.IN_FIRE) || source.is(DamageTypes.ON_FIRE)) && hasEffect(MobEffects.FIRE_RESISTANCE)) {
            return false;
        }
        LivingIncomingDamageEvent incoming = NeoForge.EVENT_BUS.post(new LivingIncomingDamageEvent(this, source, amount));
        if (incoming.isCanceled()) {
            return false;
        }
        amount = incoming.getAmount();
        if (source.getEntity() instanceof LivingEntity attacker && attacker != this) {
            setLastHurtByMob(attacker);
            attacker.setLastHurtMob(this);
        }
        // Damage goes straight to health, with none of the invulnerability ticks, armor,
        // absorption or knockback that the game applies.
        float damage = NeoForge.EVENT_BUS.post(new LivingDamageEvent.Pre(this, source, amount)).getNewDamage();
        if (damage > 0.0F && !isRemoved()) {
            setHealth(getHealth() - damage);
        }
        NeoForge.EVENT_BUS.post(new LivingDamageEvent.Post(this, source, amount, damage));
        if (isDeadOrDying()) {
            die(source);
        }
        return true;
    }

    public void die(DamageSource source) {
        if (isRemoved() || dead) {
            return;
        }
        if (NeoForge.EVENT_BUS.post(new LivingDeathEvent(this, source)).isCanceled()) {
            return;
        }
        dead = true;
        if (!level().isClientSide()) {
            dropEquipment();
        }
    }

    protected void dropEquipment() {
    }

    protected void tickDeath() {
        if (++deathTime >= 20 && !isRemoved()) {
            remove(RemovalReason.KILLED);
        }
    }

    @Override
    public void tick() {
        super.tick();
        if (isDeadOrDying()) {
            tickDeath();
            return;
        }
        if (lastHurtByMob != null && (!lastHurtByMob.isAlive() || tickCount - lastHurtByMobTimestamp > 100)) {
            setLastHurtByMob(null);
        }
        tickEffects();
        updatingUsingItem();
        aiStep();
    }

    public void aiStep() {
        if (!level().isClientSide()) {
            serverAiStep();
        }
    }

    protected void serverAiStep() {
    }

    @Nullable
    protected SoundEvent getHurtSound(DamageSource source) {
        return null;
    }

    @Nullable
    protected SoundEvent getDeathSound() {
        return null;
    }

    @Nullable
    protected SoundEvent getDrinkingSound(ItemStack stack) {
        return null;
    }

    public float getVoicePitch() {
        // Ignores isBaby, while the game raises the base pitch from 1.0 to 1.5 for babies.
        return (random.nextFloat() - random.nextFloat()) * 0.2F + 1.0F;
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        // Effects are not saved, unlike the game's active_effects list, so they are lost on
        // reload.
        tag.putFloat("Health", health);
        tag.put("attributes", attributes.save());
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        if (tag.contains("attributes")) {
            attributes.load(tag.getCompound("attributes"));
        }
        if (tag.contains("Health")) {
            setHealth(tag.getFloat("Health"));
        }
    }
}
