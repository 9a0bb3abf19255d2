// Stand-in for NeoForge 21.1; not NeoForge's code.
package net.neoforged.neoforge.event.entity;

import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.neoforged.bus.api.Event;

/**
 * Passes each put straight to DefaultAttributes with no duplicate check, unlike NeoForge, which
 * throws IllegalStateException for an entity type that already has attributes.
 */
public class EntityAttributeCreationEvent extends Event {
    public void put(EntityType<? extends LivingEntity> entity, AttributeSupplier map) {
        DefaultAttributes.put(entity, map);
    }
}
