// Stand-in for Minecraft 1.21.1; not the game's code.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;

/**
 * This stub has no potion or effect handling, unlike the game's Arrow.
 */
public class Arrow extends AbstractArrow {
    public Arrow(EntityType<? extends Arrow> type, Level level) {
        super(type, level);
    }

    public Arrow(Level level, LivingEntity owner) {
        super(EntityType.ARROW, owner, level);
    }
}
