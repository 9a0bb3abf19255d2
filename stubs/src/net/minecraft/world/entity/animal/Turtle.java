// Stand-in for Minecraft 1.21.1; not the game's code.
package net.minecraft.world.entity.animal;

import java.util.function.Predicate;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;

public class Turtle extends Animal {
    public static final Predicate<LivingEntity> BABY_ON_LAND_SELECTOR = e -> e.isBaby() && !e.isInWater();

    public Turtle(EntityType<? extends Turtle> type, Level level) {
        super(type, level);
    }
}
