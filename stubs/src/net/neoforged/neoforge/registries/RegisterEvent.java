// Stand-in for NeoForge 21.1; not NeoForge's code.
package net.neoforged.neoforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.*;
import net.neoforged.bus.api.Event;

/**
 * Only reports the registry key and registry; NeoForge's event also has register methods that let
 * listeners add entries to the registry being filled.
 */
public class RegisterEvent extends Event {
    private final ResourceKey<? extends Registry<?>> registryKey;
    private final Registry<?> registry;

    @SuppressWarnings({"unchecked", "rawtypes"})
    public RegisterEvent(ResourceKey<? extends Registry<?>> registryKey) {
        this.registryKey = registryKey;
        this.registry = BuiltInRegistries.byKey((ResourceKey) registryKey);
    }

    public ResourceKey<? extends Registry<?>> getRegistryKey() {
        return registryKey;
    }

    public Registry<?> getRegistry() {
        return registry;
    }
}
