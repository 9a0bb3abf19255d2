// Stand-in for Minecraft 1.21.1; not the game's code.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;

public class ExperienceOrb extends Entity {
    private int value;

    public ExperienceOrb(EntityType<? extends ExperienceOrb> type, Level level) {
        super(type, level);
    }

    public ExperienceOrb(Level level, double x, double y, double z, int value) {
        this(EntityType.EXPERIENCE_ORB, level);
        setPos(x, y, z);
        this.value = value;
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        // The game saves this as a short, with age and count.
        tag.putInt("Value", value);
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
        value = tag.getInt("Value");
    }
}
