// Stand-in for Minecraft 1.21.1; not the game's code.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;

public class ThrownTrident extends AbstractArrow {
    public ThrownTrident(EntityType<? extends ThrownTrident> type, Level level) {
        super(type, level);
    }

    public ThrownTrident(Level level, LivingEntity owner) {
        super(EntityType.TRIDENT, owner, level);
    }

    @Override
    protected DamageSource hitDamageSource() {
        return damageSources().trident(this, getOwner());
    }

    @Override
    protected float hitDamage() {
        // Fixed at 8 in this stub, where the game adds enchantment bonuses.
        return 8.0F;
    }
}
