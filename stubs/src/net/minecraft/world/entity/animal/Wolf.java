// Stand-in for Minecraft 1.21.1; not the game's code.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;

public class Wolf extends Animal {
    public Wolf(EntityType<? extends Wolf> type, Level level) {
        super(type, level);
    }
}
