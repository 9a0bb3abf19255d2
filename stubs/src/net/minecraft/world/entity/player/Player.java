// Stand-in for Minecraft 1.21.1; not the game's code.
package net.minecraft.world.entity.player;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.world.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

public abstract class Player extends LivingEntity {
    private final Inventory inventory = new Inventory(this);
    private final String name;

    protected Player(Level level, String name) {
        super(EntityType.PLAYER, level);
        this.name = name;
    }

    public static AttributeSupplier.Builder createAttributes() {
        return LivingEntity.createLivingAttributes().add(Attributes.ATTACK_DAMAGE, 1.0).add(Attributes.MOVEMENT_SPEED, 0.1);
    }

    public abstract boolean isCreative();

    /**
     * Always false in this stub, while the game's players report whether they are in spectator
     * mode.
     */
    public boolean isSpectator() {
        return false;
    }

    public Inventory getInventory() {
        return inventory;
    }

    @Override
    public Component getName() {
        return getCustomName() != null ? getCustomName() : Component.literal(name);
    }

    @Override
    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return switch (slot.getType()) {
            case HAND -> slot == EquipmentSlot.MAINHAND ? inventory.getSelected() : inventory.offhand.get(0);
            case HUMANOID_ARMOR -> inventory.armor.get(slot.getIndex());
            case ANIMAL_ARMOR -> ItemStack.EMPTY;
        };
    }

    @Override
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        switch (slot.getType()) {
            case HAND -> {
                if (slot == EquipmentSlot.MAINHAND) {
                    inventory.items.set(inventory.selected, stack);
                } else {
                    inventory.offhand.set(0, stack);
                }
            }
            case HUMANOID_ARMOR -> inventory.armor.set(slot.getIndex(), stack);
            case ANIMAL_ARMOR -> {
            }
        }
    }

    @Override
    public Iterable<ItemStack> getArmorSlots() {
        return inventory.armor;
    }

    /**
     * This stub uses a fixed 3-block reach from a standing eye height, where the game reads the
     * entity interaction range attribute.
     */
    public boolean canInteractWithEntity(Entity entity, double extraRange) {
        if (entity.isRemoved()) {
            return false;
        }
        AABB box = entity.getBoundingBox();
        double ex = getX();
        double ey = getY() + 1.62;
        double ez = getZ();
        double dx = Math.max(Math.max(box.minX - ex, 0.0), ex - box.maxX);
        double dy = Math.max(Math.max(box.minY - ey, 0.0), ey - box.maxY);
        double dz = Math.max(Math.max(box.minZ - ez, 0.0), ez - box.maxZ);
        double range = 3.0 + extraRange;
        return dx * dx + dy * dy + dz * dz < range * range;
    }

    public InteractionResult interactOn(Entity entity, InteractionHand hand) {
        if (NeoForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(this, hand, entity)).isCanceled()) {
            return InteractionResult.PASS;
        }
        return entity.interact(this, hand);
    }

    @Nullable
    public ItemEntity drop(ItemStack stack, boolean includeThrowerName) {
        if (stack.isEmpty()) {
            return null;
        }
        ItemEntity item = new ItemEntity(level(), getX(), getY() + 1.3, getZ(), stack);
        item.setPickUpDelay(40);
        level().addFreshEntity(item);
        return item;
    }

    public void attack(Entity target) {
        // This stub deals plain weapon damage with no crits, knockback, sweeps or cooldown
        // scaling, which the game applies.
        target.hurt(damageSources().playerAttack(this), getAttackDamageWithWeapon());
    }

    @Override
    protected void tickDeath() {
        deathTime++;
    }

    @Override
    public boolean hurt(DamageSource source, float amount) {
        if (isCreative() && !source.is(DamageTypes.GENERIC_KILL)) {
            return false;
        }
        return super.hurt(source, amount);
    }
}
