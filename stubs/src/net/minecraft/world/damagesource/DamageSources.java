// Stand-in for Minecraft 1.21.1; not the game's code.
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;

import net.minecraft.core.*;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;

public class DamageSources {
    private final Registry<DamageType> damageTypes;

    public DamageSources(RegistryAccess registryAccess) {
        this.damageTypes = registryAccess.registryOrThrow(Registries.DAMAGE_TYPE);
    }

    public DamageSource source(ResourceKey<DamageType> key) {
        return new DamageSource(damageTypes.getHolderOrThrow(key));
    }

    public DamageSource source(ResourceKey<DamageType> key, @Nullable Entity entity) {
        return new DamageSource(damageTypes.getHolderOrThrow(key), entity);
    }

    public DamageSource source(ResourceKey<DamageType> key, @Nullable Entity directEntity, @Nullable Entity causingEntity) {
        return new DamageSource(damageTypes.getHolderOrThrow(key), directEntity, causingEntity);
    }

    /**
     * The game builds this and its other fixed sources once in its constructor and returns that
     * object; here each call builds a new DamageSource.
     */
    public DamageSource onFire() {
        return source(DamageTypes.ON_FIRE);
    }

    public DamageSource generic() {
        return source(DamageTypes.GENERIC);
    }

    public DamageSource genericKill() {
        return source(DamageTypes.GENERIC_KILL);
    }

    public DamageSource mobAttack(LivingEntity mob) {
        return source(DamageTypes.MOB_ATTACK, mob);
    }

    public DamageSource playerAttack(Player player) {
        return source(DamageTypes.PLAYER_ATTACK, player);
    }

    public DamageSource arrow(Entity arrow, @Nullable Entity owner) {
        return source(DamageTypes.ARROW, arrow, owner);
    }

    public DamageSource trident(Entity trident, @Nullable Entity owner) {
        return source(DamageTypes.TRIDENT, trident, owner);
    }
}
