/*
 * Declares every item of the mod as a lazily built entry on one deferred register: block items
 * wrapping the mod's ore blocks, plain material items, five armor sets, weapons and tools, and
 * spawn eggs for the mod's mobs. Each field is a holder whose supplier runs only when the item
 * registry is filled, so get() on it works only after that. Armor pieces take their durability
 * from a per-set multiplier, and weapon stats come from the vanilla attribute helpers applied to a
 * tier.
 */
package cn.lanvovik.empire_1777747089.item;

import cn.lanvovik.empire_1777747089.armor.ModArmorMaterials;
import cn.lanvovik.empire_1777747089.armor.SkeletonDisguiseArmorItem;
import cn.lanvovik.empire_1777747089.armor.SoulArmorItem;
import cn.lanvovik.empire_1777747089.block.ModBlocks;
import cn.lanvovik.empire_1777747089.entity.ModEntities;
import cn.lanvovik.empire_1777747089.tool.DiamondGoldAxeItem;
import cn.lanvovik.empire_1777747089.tool.DiamondGoldPickaxeItem;
import cn.lanvovik.empire_1777747089.tool.ModToolTiers;
import cn.lanvovik.empire_1777747089.tool.NetherObsidianAxeItem;
import cn.lanvovik.empire_1777747089.tool.NetherObsidianSwordItem;
import cn.lanvovik.empire_1777747089.tool.SmallKnifeItem;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.DiggerItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tiers;
import net.neoforged.neoforge.common.DeferredSpawnEggItem;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Every item of the mod. Armor durability multipliers: netherrack 10, nether obsidian 33,
 * soul 15, iron obsidian 20, skeleton disguise 5.
 */
public class ModItems {
    /**
     * Every item registers under the empire_1777747089 namespace, so the names below become ids
     * such as empire_1777747089:small_knife, and registering a name twice makes registration fail.
     * This field must stay declared first, because the static initializers below and simple() use
     * it while the class loads.
     */
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(Registries.ITEM, "empire_1777747089");

    // ─────────────────── Block items ───────────────────

    public static final DeferredHolder<Item, BlockItem> NETHERRACK_ORE =
            ITEMS.register("netherrack_ore", () -> new BlockItem(ModBlocks.NETHERRACK_ORE.get(), new Item.Properties()));
    /**
     * The block is fetched inside the supplier, not at class load, because blocks register before
     * items and the block holder has a value only then.
     */
    public static final DeferredHolder<Item, BlockItem> OBSIDIAN_ORE =
            ITEMS.register("obsidian_ore", () -> new BlockItem(ModBlocks.OBSIDIAN_ORE.get(), new Item.Properties()));

    // ─────────────────── Materials ───────────────────

    public static final DeferredHolder<Item, Item> NETHERRACK_FRAGMENT = simple("netherrack_fragment");
    /**
     * Built through simple(): a default Item with no special behavior and the standard stack size.
     */
    public static final DeferredHolder<Item, Item> OBSIDIAN_FRAGMENT = simple("obsidian_fragment");
    // Plain items named after blocks; they are not placeable.
    public static final DeferredHolder<Item, Item> NETHERRACK_BLOCK = simple("netherrack_block");
    public static final DeferredHolder<Item, Item> OBSIDIAN_BLOCK = simple("obsidian_block");
    public static final DeferredHolder<Item, Item> OBSIDIAN_SLAB = simple("obsidian_slab");
    public static final DeferredHolder<Item, Item> NETHER_OBSIDIAN_SLAB = simple("nether_obsidian_slab");
    public static final DeferredHolder<Item, Item> DIAMOND_GOLD_INGOT = simple("diamond_gold_ingot");
    public static final DeferredHolder<Item, Item> DIAMOND_GOLD_PLATE = simple("diamond_gold_plate");

    // ─────────────────── Netherrack armor ───────────────────

    public static final DeferredHolder<Item, ArmorItem> NETHERRACK_HELMET =
            ITEMS.register("netherrack_helmet", () -> new ArmorItem(ModArmorMaterials.NETHERRACK, ArmorItem.Type.HELMET,
                    new Item.Properties().durability(ArmorItem.Type.HELMET.getDurability(10))));
    /**
     * getDurability multiplies the piece type's base value by the set multiplier. The vanilla
     * bases are 11 for the helmet, 16 for the chestplate, 15 for leggings and 13 for boots, so
     * this chestplate has 16 x 10 = 160 uses and the helmet above 110.
     */
    public static final DeferredHolder<Item, ArmorItem> NETHERRACK_CHESTPLATE =
            ITEMS.register("netherrack_chestplate", () -> new ArmorItem(ModArmorMaterials.NETHERRACK, ArmorItem.Type.CHESTPLATE,
                    new Item.Properties().durability(ArmorItem.Type.CHESTPLATE.getDurability(10))));
    /**
     * The Type passed to ArmorItem must match the Type used for durability, or a piece would get
     * another slot's durability; these leggings get 15 x 10 = 150, and the boots below 13 x 10 =
     * 130.
     */
    public static final DeferredHolder<Item, ArmorItem> NETHERRACK_LEGGINGS =
            ITEMS.register("netherrack_leggings", () -> new ArmorItem(ModArmorMaterials.NETHERRACK, ArmorItem.Type.LEGGINGS,
                    new Item.Properties().durability(ArmorItem.Type.LEGGINGS.getDurability(10))));
    public static final DeferredHolder<Item, ArmorItem> NETHERRACK_BOOTS =
            ITEMS.register("netherrack_boots", () -> new ArmorItem(ModArmorMaterials.NETHERRACK, ArmorItem.Type.BOOTS,
                    new Item.Properties().durability(ArmorItem.Type.BOOTS.getDurability(10))));

    // ─────────────────── Nether obsidian armor ───────────────────

    public static final DeferredHolder<Item, ArmorItem> NETHER_OBSIDIAN_HELMET =
            ITEMS.register("nether_obsidian_helmet", () -> new ArmorItem(ModArmorMaterials.NETHER_OBSIDIAN, ArmorItem.Type.HELMET,
                    new Item.Properties().durability(ArmorItem.Type.HELMET.getDurability(33))));
    /**
     * The nether obsidian set uses multiplier 33: the helmet above gets 11 x 33 = 363 and this
     * chestplate 16 x 33 = 528.
     */
    public static final DeferredHolder<Item, ArmorItem> NETHER_OBSIDIAN_CHESTPLATE =
            ITEMS.register("nether_obsidian_chestplate", () -> new ArmorItem(ModArmorMaterials.NETHER_OBSIDIAN, ArmorItem.Type.CHESTPLATE,
                    new Item.Properties().durability(ArmorItem.Type.CHESTPLATE.getDurability(33))));
    public static final DeferredHolder<Item, ArmorItem> NETHER_OBSIDIAN_LEGGINGS =
            ITEMS.register("nether_obsidian_leggings", () -> new ArmorItem(ModArmorMaterials.NETHER_OBSIDIAN, ArmorItem.Type.LEGGINGS,
                    new Item.Properties().durability(ArmorItem.Type.LEGGINGS.getDurability(33))));
    /**
     * These boots get 13 x 33 = 429. The set's armor points and toughness come from
     * ModArmorMaterials.NETHER_OBSIDIAN, not from these properties.
     */
    public static final DeferredHolder<Item, ArmorItem> NETHER_OBSIDIAN_BOOTS =
            ITEMS.register("nether_obsidian_boots", () -> new ArmorItem(ModArmorMaterials.NETHER_OBSIDIAN, ArmorItem.Type.BOOTS,
                    new Item.Properties().durability(ArmorItem.Type.BOOTS.getDurability(33))));

    // ─────────────────── Soul armor ───────────────────

    public static final DeferredHolder<Item, SoulArmorItem> SOUL_HELMET =
            ITEMS.register("soul_helmet", () -> new SoulArmorItem(ModArmorMaterials.SOUL, ArmorItem.Type.HELMET,
                    new Item.Properties().durability(ArmorItem.Type.HELMET.getDurability(15))));
    /**
     * Soul pieces are built as the SoulArmorItem subclass instead of plain ArmorItem, but their
     * durability follows the same rule: 16 x 15 = 240 for this chestplate.
     */
    public static final DeferredHolder<Item, SoulArmorItem> SOUL_CHESTPLATE =
            ITEMS.register("soul_chestplate", () -> new SoulArmorItem(ModArmorMaterials.SOUL, ArmorItem.Type.CHESTPLATE,
                    new Item.Properties().durability(ArmorItem.Type.CHESTPLATE.getDurability(15))));
    /**
     * These leggings get 15 x 15 = 225, and the boots below 13 x 15 = 195.
     */
    public static final DeferredHolder<Item, SoulArmorItem> SOUL_LEGGINGS =
            ITEMS.register("soul_leggings", () -> new SoulArmorItem(ModArmorMaterials.SOUL, ArmorItem.Type.LEGGINGS,
                    new Item.Properties().durability(ArmorItem.Type.LEGGINGS.getDurability(15))));
    public static final DeferredHolder<Item, SoulArmorItem> SOUL_BOOTS =
            ITEMS.register("soul_boots", () -> new SoulArmorItem(ModArmorMaterials.SOUL, ArmorItem.Type.BOOTS,
                    new Item.Properties().durability(ArmorItem.Type.BOOTS.getDurability(15))));

    // ─────────────────── Iron obsidian armor ───────────────────

    public static final DeferredHolder<Item, ArmorItem> IRON_OBSIDIAN_HELMET =
            ITEMS.register("iron_obsidian_helmet", () -> new ArmorItem(ModArmorMaterials.IRON_OBSIDIAN, ArmorItem.Type.HELMET,
                    new Item.Properties().durability(ArmorItem.Type.HELMET.getDurability(20))));
    /**
     * Iron obsidian uses multiplier 20: this chestplate gets 16 x 20 = 320, the leggings 300 and
     * the boots 260.
     */
    public static final DeferredHolder<Item, ArmorItem> IRON_OBSIDIAN_CHESTPLATE =
            ITEMS.register("iron_obsidian_chestplate", () -> new ArmorItem(ModArmorMaterials.IRON_OBSIDIAN, ArmorItem.Type.CHESTPLATE,
                    new Item.Properties().durability(ArmorItem.Type.CHESTPLATE.getDurability(20))));
    public static final DeferredHolder<Item, ArmorItem> IRON_OBSIDIAN_LEGGINGS =
            ITEMS.register("iron_obsidian_leggings", () -> new ArmorItem(ModArmorMaterials.IRON_OBSIDIAN, ArmorItem.Type.LEGGINGS,
                    new Item.Properties().durability(ArmorItem.Type.LEGGINGS.getDurability(20))));
    public static final DeferredHolder<Item, ArmorItem> IRON_OBSIDIAN_BOOTS =
            ITEMS.register("iron_obsidian_boots", () -> new ArmorItem(ModArmorMaterials.IRON_OBSIDIAN, ArmorItem.Type.BOOTS,
                    new Item.Properties().durability(ArmorItem.Type.BOOTS.getDurability(20))));

    // ─────────────────── Skeleton disguise armor ───────────────────

    public static final DeferredHolder<Item, SkeletonDisguiseArmorItem> SKELETON_DISGUISE_HELMET =
            ITEMS.register("skeleton_disguise_helmet", () -> new SkeletonDisguiseArmorItem(ModArmorMaterials.SKELETON_DISGUISE, ArmorItem.Type.HELMET,
                    new Item.Properties().durability(ArmorItem.Type.HELMET.getDurability(5))));
    /**
     * The skeleton disguise set has the lowest multiplier, 5, so this chestplate lasts 16 x 5 = 80
     * uses and the helmet 55.
     */
    public static final DeferredHolder<Item, SkeletonDisguiseArmorItem> SKELETON_DISGUISE_CHESTPLATE =
            ITEMS.register("skeleton_disguise_chestplate", () -> new SkeletonDisguiseArmorItem(ModArmorMaterials.SKELETON_DISGUISE, ArmorItem.Type.CHESTPLATE,
                    new Item.Properties().durability(ArmorItem.Type.CHESTPLATE.getDurability(5))));
    public static final DeferredHolder<Item, SkeletonDisguiseArmorItem> SKELETON_DISGUISE_LEGGINGS =
            ITEMS.register("skeleton_disguise_leggings", () -> new SkeletonDisguiseArmorItem(ModArmorMaterials.SKELETON_DISGUISE, ArmorItem.Type.LEGGINGS,
                    new Item.Properties().durability(ArmorItem.Type.LEGGINGS.getDurability(5))));
    /**
     * These boots get 13 x 5 = 65; each disguise piece is built as SkeletonDisguiseArmorItem with
     * the SKELETON_DISGUISE material.
     */
    public static final DeferredHolder<Item, SkeletonDisguiseArmorItem> SKELETON_DISGUISE_BOOTS =
            ITEMS.register("skeleton_disguise_boots", () -> new SkeletonDisguiseArmorItem(ModArmorMaterials.SKELETON_DISGUISE, ArmorItem.Type.BOOTS,
                    new Item.Properties().durability(ArmorItem.Type.BOOTS.getDurability(5))));

    // ─────────────────── Weapons and tools ───────────────────

    public static final DeferredHolder<Item, SmallKnifeItem> SMALL_KNIFE =
            ITEMS.register("small_knife", () -> new SmallKnifeItem(new Item.Properties()
                    .attributes(SwordItem.createAttributes(Tiers.IRON, 3, -2.4F))));
    /**
     * SwordItem.createAttributes adds the tier's damage bonus to the given damage and adds the
     * speed to the base of 4.0. With the diamond bonus of 3, this sword gets 3 + 3 = 6 extra
     * damage, 7 in all with the base 1, at 4.0 - 2.4 = 1.6 attacks per second. The small knife
     * above uses iron's bonus of 2, so it gets 3 + 2 = 5 extra damage, 6 in all.
     */
    public static final DeferredHolder<Item, NetherObsidianSwordItem> NETHER_OBSIDIAN_SWORD =
            ITEMS.register("nether_obsidian_sword", () -> new NetherObsidianSwordItem(new Item.Properties()
                    .attributes(SwordItem.createAttributes(Tiers.DIAMOND, 3, -2.4F))));
    /**
     * The axe also uses the sword attribute helper: 5 + 3 = 8 extra damage, 9 in all, at 4.0 - 3.0
     * = 1.0 attacks per second.
     */
    public static final DeferredHolder<Item, NetherObsidianAxeItem> NETHER_OBSIDIAN_AXE =
            ITEMS.register("nether_obsidian_axe", () -> new NetherObsidianAxeItem(new Item.Properties()
                    .attributes(SwordItem.createAttributes(Tiers.DIAMOND, 5, -3.0F))));

    /**
     * This sword carries the DIAMOND_GOLD tier both as its item tier and in its attributes, so its
     * damage is 3 plus that tier's bonus. The items above receive a tier here only inside their
     * attribute call.
     */
    public static final DeferredHolder<Item, SwordItem> DIAMOND_GOLD_SWORD =
            ITEMS.register("diamond_gold_sword", () -> new SwordItem(ModToolTiers.DIAMOND_GOLD, new Item.Properties()
                    .attributes(SwordItem.createAttributes(ModToolTiers.DIAMOND_GOLD, 3, -2.4F))));
    /**
     * DiggerItem.createAttributes takes float damage. A pickaxe at 1.0 and -2.8 gets 1.0 plus the
     * tier bonus, at 4.0 - 2.8 = 1.2 attacks per second.
     */
    public static final DeferredHolder<Item, DiamondGoldPickaxeItem> DIAMOND_GOLD_PICKAXE =
            ITEMS.register("diamond_gold_pickaxe", () -> new DiamondGoldPickaxeItem(new Item.Properties()
                    .attributes(DiggerItem.createAttributes(ModToolTiers.DIAMOND_GOLD, 1.0F, -2.8F))));
    /**
     * Uses the same tier as the pickaxe; this axe hits for 5.0 plus the tier bonus at 1.0 attacks
     * per second.
     */
    public static final DeferredHolder<Item, DiamondGoldAxeItem> DIAMOND_GOLD_AXE =
            ITEMS.register("diamond_gold_axe", () -> new DiamondGoldAxeItem(new Item.Properties()
                    .attributes(DiggerItem.createAttributes(ModToolTiers.DIAMOND_GOLD, 5.0F, -3.0F))));
    /**
     * Has the same numbers as the diamond gold pickaxe, but is built as a vanilla PickaxeItem
     * rather than DiamondGoldPickaxeItem.
     */
    public static final DeferredHolder<Item, PickaxeItem> BREAKER =
            ITEMS.register("breaker", () -> new PickaxeItem(ModToolTiers.DIAMOND_GOLD, new Item.Properties()
                    .attributes(DiggerItem.createAttributes(ModToolTiers.DIAMOND_GOLD, 1.0F, -2.8F))));
    // Its tier has a durability of 1, so it breaks after one use.
    public static final DeferredHolder<Item, PickaxeItem> ONE_TIME_BREAKER =
            ITEMS.register("one_time_breaker", () -> new PickaxeItem(ModToolTiers.ONE_TIME, new Item.Properties()
                    .attributes(DiggerItem.createAttributes(ModToolTiers.ONE_TIME, 1.0F, -2.8F))));
    /**
     * Both the tier and the attributes are Tiers.IRON, so it matches an iron sword: 3 + 2 = 5
     * extra damage, 1.6 attacks per second, and iron's durability and mining level.
     */
    public static final DeferredHolder<Item, SwordItem> IRON_OBSIDIAN_SWORD =
            ITEMS.register("iron_obsidian_sword", () -> new SwordItem(Tiers.IRON, new Item.Properties()
                    .attributes(SwordItem.createAttributes(Tiers.IRON, 3, -2.4F))));

    // ─────────────────── Spawn eggs ───────────────────
    // DeferredSpawnEggItem reads the entity type lazily, since entity types register after items.

    public static final DeferredHolder<Item, DeferredSpawnEggItem> SKELETON_LIGHT_INFANTRYMAN_SPAWN_EGG =
            ITEMS.register("skeleton_light_infantryman_spawn_egg",
                    () -> new DeferredSpawnEggItem(ModEntities.SKELETON_LIGHT_INFANTRYMAN, 0xC1C1C1, 0x8B5A2B, new Item.Properties()));
    /**
     * The two ints are the egg's base and spot colors as 0xRRGGBB. All skeleton eggs share one
     * base color and differ only in their spots.
     */
    public static final DeferredHolder<Item, DeferredSpawnEggItem> SKELETON_OFFICER_SPAWN_EGG =
            ITEMS.register("skeleton_officer_spawn_egg",
                    () -> new DeferredSpawnEggItem(ModEntities.SKELETON_OFFICER, 0xC1C1C1, 0x3B1E54, new Item.Properties()));
    public static final DeferredHolder<Item, DeferredSpawnEggItem> SKELETON_HEAVY_INFANTRY_SPAWN_EGG =
            ITEMS.register("skeleton_heavy_infantry_spawn_egg",
                    () -> new DeferredSpawnEggItem(ModEntities.SKELETON_HEAVY_INFANTRY, 0xC1C1C1, 0x7A7A7A, new Item.Properties()));
    public static final DeferredHolder<Item, DeferredSpawnEggItem> SKELETON_KANERT_CORPS_SPAWN_EGG =
            ITEMS.register("skeleton_kanert_corps_spawn_egg",
                    () -> new DeferredSpawnEggItem(ModEntities.SKELETON_KANERT_CORPS, 0xC1C1C1, 0xD0561A, new Item.Properties()));
    /**
     * Zombie eggs share a different base color from the skeleton eggs, so the two families can be
     * told apart in the inventory.
     */
    public static final DeferredHolder<Item, DeferredSpawnEggItem> ZOMBIE_KNIGHT_SPAWN_EGG =
            ITEMS.register("zombie_knight_spawn_egg",
                    () -> new DeferredSpawnEggItem(ModEntities.ZOMBIE_KNIGHT, 0x00AFAF, 0xA8A8A8, new Item.Properties()));
    public static final DeferredHolder<Item, DeferredSpawnEggItem> SKELETON_TRAVELING_MERCHANT_SPAWN_EGG =
            ITEMS.register("skeleton_traveling_merchant_spawn_egg",
                    () -> new DeferredSpawnEggItem(ModEntities.SKELETON_TRAVELING_MERCHANT, 0xC1C1C1, 0x2E5FA8, new Item.Properties()));
    public static final DeferredHolder<Item, DeferredSpawnEggItem> ZOMBIE_LIGHT_INFANTRYMAN_SPAWN_EGG =
            ITEMS.register("zombie_light_infantryman_spawn_egg",
                    () -> new DeferredSpawnEggItem(ModEntities.ZOMBIE_LIGHT_INFANTRYMAN, 0x00AFAF, 0x8B5A2B, new Item.Properties()));
    /**
     * The soul devourer egg has both colors of its own.
     */
    public static final DeferredHolder<Item, DeferredSpawnEggItem> SOUL_DEVOURER_SPAWN_EGG =
            ITEMS.register("soul_devourer_spawn_egg",
                    () -> new DeferredSpawnEggItem(ModEntities.SOUL_DEVOURER, 0x617677, 0x3CD0D6, new Item.Properties()));
    public static final DeferredHolder<Item, DeferredSpawnEggItem> SKELETON_SPLITTER_SPAWN_EGG =
            ITEMS.register("skeleton_splitter_spawn_egg",
                    () -> new DeferredSpawnEggItem(ModEntities.SKELETON_SPLITTER, 0xC1C1C1, 0x4A3628, new Item.Properties()));
    public static final DeferredHolder<Item, DeferredSpawnEggItem> SKELETON_EMPIRE_INFANTRY_SPAWN_EGG =
            ITEMS.register("skeleton_empire_infantry_spawn_egg",
                    () -> new DeferredSpawnEggItem(ModEntities.SKELETON_EMPIRE_INFANTRY, 0xC1C1C1, 0x1A1A2E, new Item.Properties()));
    public static final DeferredHolder<Item, DeferredSpawnEggItem> SKELETON_ZOMBIE_SLAYER_SPAWN_EGG =
            ITEMS.register("skeleton_zombie_slayer_spawn_egg",
                    () -> new DeferredSpawnEggItem(ModEntities.SKELETON_ZOMBIE_SLAYER, 0xC1C1C1, 0x7A8A3A, new Item.Properties()));

    /**
     * Registers a default Item under the given name and returns its holder. It uses ITEMS while
     * the static fields above are initialized, which works only because ITEMS is declared before
     * them.
     */
    private static DeferredHolder<Item, Item> simple(String name) {
        return ITEMS.register(name, () -> new Item(new Item.Properties()));
    }
}
