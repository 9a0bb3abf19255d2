// Stand-in for Minecraft 1.21.1; not the game's code.
package net.minecraft.core.registries;

import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.village.poi.PoiType;
import net.minecraft.world.item.*;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.level.block.Block;

import java.util.*;
import java.util.concurrent.ConcurrentHashMap;

public final class BuiltInRegistries {
    private static final Map<ResourceLocation, Registry<?>> BY_KEY = new ConcurrentHashMap<>();

    public static final Registry<Block> BLOCK = byKey(Registries.BLOCK);
    public static final Registry<Item> ITEM = byKey(Registries.ITEM);
    public static final Registry<EntityType<?>> ENTITY_TYPE = byKey(Registries.ENTITY_TYPE);
    public static final Registry<Attribute> ATTRIBUTE = byKey(Registries.ATTRIBUTE);
    public static final Registry<MobEffect> MOB_EFFECT = byKey(Registries.MOB_EFFECT);
    public static final Registry<Potion> POTION = byKey(Registries.POTION);
    public static final Registry<ArmorMaterial> ARMOR_MATERIAL = byKey(Registries.ARMOR_MATERIAL);
    public static final Registry<CreativeModeTab> CREATIVE_MODE_TAB = byKey(Registries.CREATIVE_MODE_TAB);
    public static final Registry<PoiType> POINT_OF_INTEREST_TYPE = byKey(Registries.POINT_OF_INTEREST_TYPE);
    public static List<ResourceKey<? extends Registry<?>>> registryKeys() {
        return List.of(Registries.ATTRIBUTE, Registries.MOB_EFFECT, Registries.ARMOR_MATERIAL, Registries.BLOCK,
                Registries.ITEM, Registries.ENTITY_TYPE, Registries.POTION, Registries.POINT_OF_INTEREST_TYPE,
                Registries.STRUCTURE_TYPE, Registries.STRUCTURE_PIECE, Registries.CREATIVE_MODE_TAB,
                net.neoforged.neoforge.registries.NeoForgeRegistries.Keys.ATTACHMENT_TYPES);
    }

    /**
     * Any key gets a registry, created empty and cached on first use; the game's built-in
     * registries are a fixed set filled at startup.
     */
    @SuppressWarnings("unchecked")
    public static <T> Registry<T> byKey(ResourceKey<? extends Registry<T>> key) {
        return (Registry<T>) BY_KEY.computeIfAbsent(key.location(), k -> new MappedRegistry<>(key));
    }
}
