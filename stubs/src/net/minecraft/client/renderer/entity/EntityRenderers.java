// Stand-in for Minecraft 1.21.1; not the game's code.
package net.minecraft.client.renderer.entity;

import java.util.*;

import net.minecraft.world.entity.*;

public class EntityRenderers {
    private static final Map<EntityType<?>, EntityRendererProvider<?>> PROVIDERS = new LinkedHashMap<>();

    public static <T extends Entity> void register(EntityType<? extends T> type, EntityRendererProvider<T> provider) {
        PROVIDERS.put(type, provider);
    }

    public static Map<EntityType<?>, EntityRendererProvider<?>> providers() {
        return Collections.unmodifiableMap(PROVIDERS);
    }

    public static EntityRenderer<?> createRenderer(EntityType<?> type) {
        EntityRendererProvider<?> provider = PROVIDERS.get(type);
        // Passes an empty Context; the game's carries model and resource managers.
        return provider == null ? null : provider.create(new EntityRendererProvider.Context());
    }
}
