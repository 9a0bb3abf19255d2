// Stand-in for Minecraft 1.21.1; not the game's code.
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final Holder<DamageType> type;
    @Nullable
    private final Entity causingEntity;

    public DamageSource(Holder<DamageType> type, @Nullable Entity directEntity, @Nullable Entity causingEntity) {
        // directEntity is dropped here, while the game keeps it for getDirectEntity.
        this.type = type;
        this.causingEntity = causingEntity;
    }

    public DamageSource(Holder<DamageType> type, @Nullable Entity entity) {
        this(type, entity, entity);
    }

    public DamageSource(Holder<DamageType> type) {
        this(type, null, null);
    }

    @Nullable
    public Entity getEntity() {
        return causingEntity;
    }

    public boolean is(ResourceKey<DamageType> key) {
        return type.is(key);
    }

    public DamageType type() {
        return type.value();
    }
}
