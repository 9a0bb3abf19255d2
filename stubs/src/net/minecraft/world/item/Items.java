// Stand-in for Minecraft 1.21.1; not the game's code.
package net.minecraft.world.item;

import net.minecraft.core.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

/**
 * Registers a small set of vanilla items and armor pieces under the default namespace when the
 * class loads.
 */
public class Items {
    public static final Item AIR = register("air", new Item(new Item.Properties()));
    public static final Item STICK = register("stick", new Item(new Item.Properties()));
    public static final Item BONE = register("bone", new Item(new Item.Properties()));
    public static final Item LEATHER = register("leather", new Item(new Item.Properties()));
    public static final Item IRON_INGOT = register("iron_ingot", new Item(new Item.Properties()));
    public static final Item GOLD_INGOT = register("gold_ingot", new Item(new Item.Properties()));
    public static final Item DIAMOND = register("diamond", new Item(new Item.Properties()));
    public static final Item EMERALD = register("emerald", new Item(new Item.Properties()));
    public static final Item NETHERRACK = register("netherrack", new Item(new Item.Properties()));
    public static final Item OBSIDIAN = register("obsidian", new Item(new Item.Properties()));
    public static final Item SOUL_SAND = register("soul_sand", new Item(new Item.Properties()));
    public static final Item ROTTEN_FLESH = register("rotten_flesh", new Item(new Item.Properties()));
    /**
     * Potatoes and golden apples have no food properties in this stub, so they cannot be eaten,
     * unlike in the game.
     */
    public static final Item POTATO = register("potato", new Item(new Item.Properties()));
    public static final Item GOLDEN_APPLE = register("golden_apple", new Item(new Item.Properties()));
    public static final Item ENCHANTED_GOLDEN_APPLE =
            register("enchanted_golden_apple", new Item(new Item.Properties()));
    public static final Item ENCHANTED_BOOK = register("enchanted_book", new Item(new Item.Properties().stacksTo(1)));
    public static final Item BUCKET = register("bucket", new Item(new Item.Properties().stacksTo(16)));
    public static final Item MILK_BUCKET = register("milk_bucket", new MilkBucketItem(new Item.Properties().stacksTo(1)));
    /**
     * A plain Item in this stub, while the game uses a potion item carrying default potion
     * contents.
     */
    public static final Item POTION = register("potion", new Item(new Item.Properties().stacksTo(1)));
    public static final Item BOW = register("bow", new Item(new Item.Properties().durability(384)));
    public static final Item TRIDENT = register("trident", new TridentItem(new Item.Properties().durability(250)));
    public static final Item WOODEN_AXE = register("wooden_axe", new AxeItem(Tiers.WOOD,
            new Item.Properties().attributes(DiggerItem.createAttributes(Tiers.WOOD, 6.0F, -3.2F))));
    public static final Item STONE_SWORD = register("stone_sword", new SwordItem(Tiers.STONE,
            new Item.Properties().attributes(SwordItem.createAttributes(Tiers.STONE, 3, -2.4F))));
    public static final Item STONE_HOE = register("stone_hoe", new HoeItem(Tiers.STONE,
            new Item.Properties().attributes(DiggerItem.createAttributes(Tiers.STONE, -1.0F, -2.0F))));
    public static final Item IRON_SWORD = register("iron_sword", new SwordItem(Tiers.IRON,
            new Item.Properties().attributes(SwordItem.createAttributes(Tiers.IRON, 3, -2.4F))));
    public static final Item IRON_AXE = register("iron_axe", new AxeItem(Tiers.IRON,
            new Item.Properties().attributes(DiggerItem.createAttributes(Tiers.IRON, 6.0F, -3.1F))));
    public static final Item LEATHER_HELMET = armor("leather_helmet", ArmorMaterials.LEATHER, ArmorItem.Type.HELMET, 5);
    public static final Item LEATHER_CHESTPLATE =
            armor("leather_chestplate", ArmorMaterials.LEATHER, ArmorItem.Type.CHESTPLATE, 5);
    public static final Item LEATHER_LEGGINGS =
            armor("leather_leggings", ArmorMaterials.LEATHER, ArmorItem.Type.LEGGINGS, 5);
    public static final Item LEATHER_BOOTS = armor("leather_boots", ArmorMaterials.LEATHER, ArmorItem.Type.BOOTS, 5);
    public static final Item IRON_HELMET = armor("iron_helmet", ArmorMaterials.IRON, ArmorItem.Type.HELMET, 15);
    public static final Item IRON_CHESTPLATE = armor("iron_chestplate", ArmorMaterials.IRON, ArmorItem.Type.CHESTPLATE, 15);
    public static final Item IRON_LEGGINGS = armor("iron_leggings", ArmorMaterials.IRON, ArmorItem.Type.LEGGINGS, 15);
    public static final Item IRON_BOOTS = armor("iron_boots", ArmorMaterials.IRON, ArmorItem.Type.BOOTS, 15);
    /**
     * Plain items in this stub, whereas the game makes horse armor an animal armor item.
     */
    public static final Item IRON_HORSE_ARMOR = register("iron_horse_armor", new Item(new Item.Properties().stacksTo(1)));
    public static final Item GOLDEN_HORSE_ARMOR =
            register("golden_horse_armor", new Item(new Item.Properties().stacksTo(1)));
    public static final Item DIAMOND_HORSE_ARMOR =
            register("diamond_horse_armor", new Item(new Item.Properties().stacksTo(1)));

    private static Item armor(String name, Holder<ArmorMaterial> material, ArmorItem.Type type,
                              int durability) {
        return register(name, new ArmorItem(material, type, new Item.Properties().durability(type.getDurability(durability))));
    }

    private static Item register(String name, Item item) {
        return Registry.register(BuiltInRegistries.ITEM, ResourceLocation.withDefaultNamespace(name), item);
    }
}
