// Stand-in for NeoForge 21.1; not NeoForge's code.
package net.neoforged.neoforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.*;
import net.neoforged.bus.api.IEventBus;

import java.util.*;
import java.util.function.Supplier;

public class DeferredRegister<T> {
    private final ResourceKey<? extends Registry<T>> registryKey;
    private final String namespace;
    private final Map<DeferredHolder<T, ? extends T>, Supplier<? extends T>> entries = new LinkedHashMap<>();

    protected DeferredRegister(ResourceKey<? extends Registry<T>> registryKey, String namespace) {
        this.registryKey = registryKey;
        this.namespace = namespace;
    }

    public static <T> DeferredRegister<T> create(ResourceKey<? extends Registry<T>> registryKey, String namespace) {
        return new DeferredRegister<>(registryKey, namespace);
    }

    public static <T> DeferredRegister<T> create(Registry<T> registry, String namespace) {
        return new DeferredRegister<>(registry.key(), namespace);
    }

    /**
     * Unlike NeoForge, this accepts a repeated name and entries added after the register event
     * fired; neither throws.
     */
    public <I extends T> DeferredHolder<T, I> register(String name, Supplier<? extends I> supplier) {
        DeferredHolder<T, I> holder = new DeferredHolder<>(
                ResourceKey.create(registryKey, ResourceLocation.fromNamespaceAndPath(namespace, name)));
        entries.put(holder, supplier);
        return holder;
    }

    /**
     * NeoForge refuses a second bus; here each call adds another listener.
     */
    public void register(IEventBus bus) {
        bus.addListener(RegisterEvent.class, event -> {
            if (event.getRegistryKey() == registryKey) {
                @SuppressWarnings("unchecked")
                Registry<T> registry = (Registry<T>) event.getRegistry();
                entries.forEach((holder, supplier) -> holder.holder = Registry.registerForHolder(registry, holder.key, supplier.get()));
            }
        });
    }
}
