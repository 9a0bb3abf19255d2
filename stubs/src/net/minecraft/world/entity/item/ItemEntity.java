// Stand-in for Minecraft 1.21.1; not the game's code.
package net.minecraft.world.entity.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
    private ItemStack item = ItemStack.EMPTY;
    private int age;
    private int pickupDelay;

    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) {
        super(type, level);
    }

    public ItemEntity(Level level, double x, double y, double z, ItemStack item) {
        this(EntityType.ITEM, level);
        setPos(x, y, z);
        this.item = item;
    }

    public ItemStack getItem() {
        return item;
    }

    public void setPickUpDelay(int ticks) {
        this.pickupDelay = ticks;
    }

    public boolean hasPickUpDelay() {
        return pickupDelay > 0;
    }

    /**
     * Only timers run here, with no motion or merging. A 32767 pickup delay still counts down, and
     * despawn at 6000 ticks ignores the -32768 never-despawn age that Minecraft honours.
     */
    @Override
    public void tick() {
        super.tick();
        if (pickupDelay > 0) {
            pickupDelay--;
        }
        if (item.isEmpty() || ++age >= 6000) {
            discard();
        }
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        tag.putInt("Age", age);
        tag.putInt("PickupDelay", pickupDelay);
        if (!item.isEmpty()) {
            tag.put("Item", item.save(registryAccess()));
        }
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
        age = tag.getInt("Age");
        pickupDelay = tag.getInt("PickupDelay");
        item = tag.contains("Item") ? ItemStack.parse(registryAccess(), tag.get("Item")).orElse(ItemStack.EMPTY) : ItemStack.EMPTY;
    }
}
