// Stand-in for Minecraft 1.21.1; not the game's code.
package net.minecraft.data.worldgen;

import net.minecraft.core.*;
import net.minecraft.resources.ResourceKey;

public interface BootstrapContext<T> {
    Holder.Reference<T> register(ResourceKey<T> key, T value);

    <S> HolderGetter<S> lookup(ResourceKey<? extends Registry<? extends S>> registryKey);
}
