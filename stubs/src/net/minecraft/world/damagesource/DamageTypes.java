// Stand-in for Minecraft 1.21.1; not the game's code.
package net.minecraft.world.damagesource;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;

public interface DamageTypes {
    ResourceKey<DamageType> IN_FIRE = register("in_fire");
    ResourceKey<DamageType> ON_FIRE = register("on_fire");
    ResourceKey<DamageType> GENERIC = register("generic");
    ResourceKey<DamageType> GENERIC_KILL = register("generic_kill");
    ResourceKey<DamageType> MOB_ATTACK = register("mob_attack");
    ResourceKey<DamageType> PLAYER_ATTACK = register("player_attack");
    ResourceKey<DamageType> ARROW = register("arrow");
    ResourceKey<DamageType> TRIDENT = register("trident");
    private static ResourceKey<DamageType> register(String name) {
        return ResourceKey.create(Registries.DAMAGE_TYPE, ResourceLocation.withDefaultNamespace(name));
    }
}
