package cn.lanvovik.empire_1777747089;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;

/**
 * Keys of the mod's data-driven damage types. Each one is defined by a JSON file under
 * data/empire_1777747089/damage_type/.
 */
public class ModDamageTypes {
    public static final ResourceKey<DamageType> SMALL_KNIFE = ResourceKey.create(
            Registries.DAMAGE_TYPE,
            ResourceLocation.fromNamespaceAndPath("empire_1777747089", "small_knife"));
}
