// Stand-in for Minecraft 1.21.1; not the game's code.
package net.minecraft.world.item;

import java.util.*;
import java.util.function.Supplier;

import net.minecraft.core.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.*;
import net.minecraft.world.item.crafting.Ingredient;

public class ArmorMaterials {
    public static final Holder<ArmorMaterial> LEATHER = register("leather", 1, 2, 3, 1, 15,
            SoundEvents.ARMOR_EQUIP_LEATHER, () -> Ingredient.of(Items.LEATHER));
    public static final Holder<ArmorMaterial> IRON = register("iron", 2, 5, 6, 2, 9,
            SoundEvents.ARMOR_EQUIP_IRON, () -> Ingredient.of(Items.IRON_INGOT));

    private static Holder<ArmorMaterial> register(String name, int boots, int leggings, int chestplate, int helmet,
                                                  int enchantmentValue, Holder<SoundEvent> sound,
                                                  Supplier<Ingredient> repair) {
        Map<ArmorItem.Type, Integer> defense = new EnumMap<>(ArmorItem.Type.class);
        defense.put(ArmorItem.Type.BOOTS, boots);
        defense.put(ArmorItem.Type.LEGGINGS, leggings);
        defense.put(ArmorItem.Type.CHESTPLATE, chestplate);
        defense.put(ArmorItem.Type.HELMET, helmet);
        ResourceLocation id = ResourceLocation.withDefaultNamespace(name);
        // Every material gets one undyeable layer here, while the game gives leather a dyeable
        // base layer plus an overlay.
        ArmorMaterial material = new ArmorMaterial(defense, enchantmentValue, sound, repair,
                List.of(new ArmorMaterial.Layer(id)), 0.0F, 0.0F);
        return Registry.registerForHolder(BuiltInRegistries.ARMOR_MATERIAL, id, material);
    }
}
