// Stand-in for Minecraft 1.21.1: plain behaviour for this mod's calls, not the game's code.
package net.minecraft.client.renderer.entity;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

public class EntityRenderers {
    private static final Map<EntityType<?>, EntityRendererProvider<?>> PROVIDERS = new LinkedHashMap<>();

    public static <T extends Entity> void register(EntityType<? extends T> type, EntityRendererProvider<T> provider) {
        PROVIDERS.put(type, provider);
    }

    public static Map<EntityType<?>, EntityRendererProvider<?>> providers() {
        return Collections.unmodifiableMap(PROVIDERS);
    }

    // Host side: builds the renderer registered for a type, or null when there is none.
    public static EntityRenderer<?> createRenderer(EntityType<?> type) {
        EntityRendererProvider<?> provider = PROVIDERS.get(type);
        return provider == null ? null : provider.create(new EntityRendererProvider.Context());
    }
}
