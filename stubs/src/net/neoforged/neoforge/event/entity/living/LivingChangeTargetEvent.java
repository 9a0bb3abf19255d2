// Stand-in for NeoForge 21.1; not NeoForge's code.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.ICancellableEvent;

public class LivingChangeTargetEvent extends LivingEvent implements ICancellableEvent {
    private final LivingEntity newTarget;

    /**
     * No setter: the new target stays the original.
     */
    public LivingChangeTargetEvent(LivingEntity entity, LivingEntity originalTarget) {
        super(entity);
        this.newTarget = originalTarget;
    }

    public LivingEntity getNewAboutToBeSetTarget() {
        return newTarget;
    }
}
