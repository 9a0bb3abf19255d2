// Stand-in for Minecraft 1.21.1; not the game's code.
package net.minecraft.world.item.alchemy;

import net.minecraft.core.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

/**
 * Registers only the awkward potion.
 */
public class Potions {
    public static final Holder<Potion> AWKWARD = register("awkward", new Potion());

    private static Holder<Potion> register(String name, Potion potion) {
        return Registry.registerForHolder(BuiltInRegistries.POTION, ResourceLocation.withDefaultNamespace(name), potion);
    }
}
