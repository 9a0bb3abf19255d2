package cn.lanvovik.empire_1777747089.armor;

import cn.lanvovik.empire_1777747089.item.ModItems;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * The mod's armor materials. Each one names a single layer, so its worn textures are
 * textures/models/armor/<name>_layer_1.png and _layer_2.png in the mod's namespace.
 */
public class ModArmorMaterials {
    public static final DeferredRegister<ArmorMaterial> ARMOR_MATERIALS =
            DeferredRegister.create(Registries.ARMOR_MATERIAL, "empire_1777747089");

    // A little below iron; its real worth is the low-health attack bonus handled in the events.
    public static final DeferredHolder<ArmorMaterial, ArmorMaterial> NETHERRACK =
            register("netherrack", 1, 3, 4, 1, 12, SoundEvents.ARMOR_EQUIP_IRON,
                    () -> Ingredient.of(ModItems.NETHERRACK_FRAGMENT.get()), 0.0F, 0.0F);

    // Diamond-level protection.
    public static final DeferredHolder<ArmorMaterial, ArmorMaterial> NETHER_OBSIDIAN =
            register("nether_obsidian", 3, 6, 8, 3, 10, SoundEvents.ARMOR_EQUIP_NETHERITE,
                    () -> Ingredient.of(ModItems.NETHER_OBSIDIAN_SLAB.get()), 2.0F, 0.1F);

    // Iron-level protection; the cost of wearing it is handled in the events.
    public static final DeferredHolder<ArmorMaterial, ArmorMaterial> SOUL =
            register("soul", 2, 5, 6, 2, 15, SoundEvents.ARMOR_EQUIP_NETHERITE,
                    () -> Ingredient.of(Items.SOUL_SAND), 0.0F, 0.0F);

    // Iron armor reinforced with obsidian fragments: a little tougher than plain iron.
    public static final DeferredHolder<ArmorMaterial, ArmorMaterial> IRON_OBSIDIAN =
            register("iron_obsidian", 2, 6, 7, 2, 9, SoundEvents.ARMOR_EQUIP_IRON,
                    () -> Ingredient.of(ModItems.OBSIDIAN_FRAGMENT.get()), 1.0F, 0.0F);

    // Bones give about leather-level protection.
    public static final DeferredHolder<ArmorMaterial, ArmorMaterial> SKELETON_DISGUISE =
            register("skeleton_disguise", 1, 2, 3, 1, 15, SoundEvents.ARMOR_EQUIP_IRON,
                    () -> Ingredient.of(Items.BONE), 0.0F, 0.0F);

    private static DeferredHolder<ArmorMaterial, ArmorMaterial> register(
            String name, int boots, int leggings, int chestplate, int helmet, int enchantability,
            Holder<SoundEvent> equipSound, Supplier<Ingredient> repairIngredient,
            float toughness, float knockbackResistance) {
        Map<ArmorItem.Type, Integer> defense = new EnumMap<>(ArmorItem.Type.class);
        defense.put(ArmorItem.Type.BOOTS, boots);
        defense.put(ArmorItem.Type.LEGGINGS, leggings);
        defense.put(ArmorItem.Type.CHESTPLATE, chestplate);
        defense.put(ArmorItem.Type.HELMET, helmet);
        List<ArmorMaterial.Layer> layers = List.of(
                new ArmorMaterial.Layer(ResourceLocation.fromNamespaceAndPath("empire_1777747089", name)));
        return ARMOR_MATERIALS.register(name, () -> new ArmorMaterial(
                defense, enchantability, equipSound, repairIngredient, layers, toughness, knockbackResistance));
    }
}
