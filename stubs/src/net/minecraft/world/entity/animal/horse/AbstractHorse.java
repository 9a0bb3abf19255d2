// Stand-in for Minecraft 1.21.1; not the game's code.
package net.minecraft.world.entity.animal.horse;

import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class AbstractHorse extends Animal {
    protected AbstractHorse(EntityType<? extends AbstractHorse> type, Level level) {
        super(type, level);
    }

    /**
     * Jump strength is not added here, unlike Minecraft's base horse attributes.
     */
    public static AttributeSupplier.Builder createBaseHorseAttributes() {
        return Mob.createMobAttributes().add(Attributes.MAX_HEALTH, 53.0).add(Attributes.MOVEMENT_SPEED, 0.225);
    }

    public void setBodyArmorItem(ItemStack stack) {
        setItemSlot(EquipmentSlot.BODY, stack);
    }
}
