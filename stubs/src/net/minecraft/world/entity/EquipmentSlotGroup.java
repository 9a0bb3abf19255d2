// Stand-in for Minecraft 1.21.1; not the game's code.
package net.minecraft.world.entity;

public enum EquipmentSlotGroup {
    MAINHAND(EquipmentSlot.MAINHAND);

    private final EquipmentSlot slot;

    EquipmentSlotGroup(EquipmentSlot slot) {
        this.slot = slot;
    }

    public boolean test(EquipmentSlot other) {
        return slot == other;
    }
}
