// Stand-in for Minecraft 1.21.1; not the game's code.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.level.Level;

/**
 * In the game Dolphin extends WaterAnimal; this stub extends PathfinderMob directly.
 */
public class Dolphin extends PathfinderMob {
    public Dolphin(EntityType<? extends Dolphin> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, 10.0)
                .add(Attributes.MOVEMENT_SPEED, 1.2)
                .add(Attributes.ATTACK_DAMAGE, 3.0);
    }
}
