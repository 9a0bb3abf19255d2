/*
 * Holds the resource key flat_shot in the enchantment registry. The key only names an entry, which
 * has to be looked up through registry access when it is used.
 */
package cn.lanvovik.empire_1777747089.enchantment;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.enchantment.Enchantment;

public class ModEnchantments {
    public static final ResourceKey<Enchantment> FLAT_SHOT = ResourceKey.create(
            Registries.ENCHANTMENT,
            ResourceLocation.fromNamespaceAndPath("empire_1777747089", "flat_shot"));
}
