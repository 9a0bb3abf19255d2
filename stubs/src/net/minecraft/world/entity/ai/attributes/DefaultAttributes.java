// Stand-in for Minecraft 1.21.1; not the game's code.
package net.minecraft.world.entity.ai.attributes;

import java.util.*;

import net.minecraft.world.entity.*;
import net.minecraft.world.entity.animal.*;
import net.minecraft.world.entity.animal.horse.*;
import net.minecraft.world.entity.monster.*;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;

public class DefaultAttributes {
    private static final Map<EntityType<?>, AttributeSupplier> SUPPLIERS = new HashMap<>();

    static {
        SUPPLIERS.put(EntityType.BOGGED, AbstractSkeleton.createAttributes().build());
        SUPPLIERS.put(EntityType.DOLPHIN, Dolphin.createAttributes().build());
        SUPPLIERS.put(EntityType.DROWNED, Zombie.createAttributes().build());
        SUPPLIERS.put(EntityType.HUSK, Zombie.createAttributes().build());
        SUPPLIERS.put(EntityType.IRON_GOLEM, IronGolem.createAttributes().build());
        SUPPLIERS.put(EntityType.PILLAGER, Pillager.createAttributes().build());
        SUPPLIERS.put(EntityType.PLAYER, Player.createAttributes().build());
        SUPPLIERS.put(EntityType.SKELETON, AbstractSkeleton.createAttributes().build());
        SUPPLIERS.put(EntityType.SKELETON_HORSE, SkeletonHorse.createAttributes().build());
        SUPPLIERS.put(EntityType.STRAY, AbstractSkeleton.createAttributes().build());
        SUPPLIERS.put(EntityType.VILLAGER, Villager.createAttributes().build());
        SUPPLIERS.put(EntityType.WITHER_SKELETON, AbstractSkeleton.createAttributes().build());
        SUPPLIERS.put(EntityType.ZOMBIE, Zombie.createAttributes().build());
        SUPPLIERS.put(EntityType.ZOMBIE_HORSE, ZombieHorse.createAttributes().build());
    }

    public static AttributeSupplier getSupplier(EntityType<? extends LivingEntity> type) {
        return SUPPLIERS.get(type);
    }

    public static boolean hasSupplier(EntityType<?> type) {
        return SUPPLIERS.containsKey(type);
    }

    /**
     * Minecraft's table is immutable and has no put, while this stub lets callers add or replace
     * suppliers.
     */
    public static void put(EntityType<? extends LivingEntity> type, AttributeSupplier supplier) {
        SUPPLIERS.put(type, supplier);
    }
}
