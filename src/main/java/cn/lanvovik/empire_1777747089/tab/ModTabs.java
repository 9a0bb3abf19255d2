/*
 * Registers the mod's single creative mode tab and fills it with the mod's ores, materials, armor,
 * tools and spawn eggs. The DeferredRegister holds the tab supplier until registration. The
 * builder's icon and displayItems callbacks run later, when the game builds the tab contents, so
 * the .get() calls on block and item holders inside them resolve only after those entries are
 * registered. The order of the accept calls is the order in which entries appear in the tab.
 */
package cn.lanvovik.empire_1777747089.tab;

import cn.lanvovik.empire_1777747089.block.ModBlocks;
import cn.lanvovik.empire_1777747089.item.ModItems;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModTabs {
    /**
     * Keyed to the creative tab registry under the mod namespace. Like any DeferredRegister, it
     * has to be attached to the mod event bus before EMPIRE_TAB is created.
     */
    public static final DeferredRegister<CreativeModeTab> CREATIVE_TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "empire_1777747089");

    /**
     * The title is a translation key, so the shown name comes from the language files.
     * withTabsBefore places this tab after the vanilla combat tab. The icon is a supplier, so the
     * obsidian fragment stack is made on demand rather than while the tab registers.
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> EMPIRE_TAB =
            CREATIVE_TABS.register("empire_tab", () -> CreativeModeTab.builder()
                    .title(Component.translatable("itemGroup.empire_1777747089"))
                    .withTabsBefore(CreativeModeTabs.COMBAT)
                    .icon(() -> ModItems.OBSIDIAN_FRAGMENT.get().getDefaultInstance())
                    .displayItems((parameters, output) -> {
                        // accept takes any ItemLike, and a block contributes its item form, so
                        // these ores show up as their block items.
                        output.accept(ModBlocks.NETHERRACK_ORE.get());
                        output.accept(ModBlocks.OBSIDIAN_ORE.get());

                        // Materials and gear follow, grouped by material: fragments and slabs,
                        // netherrack and nether obsidian armor, weapons, the diamond gold items,
                        // then soul, iron obsidian and skeleton disguise armor. Each armor set
                        // runs from helmet to boots.
                        output.accept(ModItems.NETHERRACK_FRAGMENT.get());
                        output.accept(ModItems.OBSIDIAN_FRAGMENT.get());
                        output.accept(ModItems.OBSIDIAN_SLAB.get());
                        output.accept(ModItems.NETHER_OBSIDIAN_SLAB.get());
                        output.accept(ModItems.NETHERRACK_HELMET.get());
                        output.accept(ModItems.NETHERRACK_CHESTPLATE.get());
                        output.accept(ModItems.NETHERRACK_LEGGINGS.get());
                        output.accept(ModItems.NETHERRACK_BOOTS.get());
                        output.accept(ModItems.NETHER_OBSIDIAN_HELMET.get());
                        output.accept(ModItems.NETHER_OBSIDIAN_CHESTPLATE.get());
                        output.accept(ModItems.NETHER_OBSIDIAN_LEGGINGS.get());
                        output.accept(ModItems.NETHER_OBSIDIAN_BOOTS.get());
                        output.accept(ModItems.SMALL_KNIFE.get());
                        output.accept(ModItems.NETHER_OBSIDIAN_SWORD.get());
                        output.accept(ModItems.NETHER_OBSIDIAN_AXE.get());
                        output.accept(ModItems.ONE_TIME_BREAKER.get());
                        output.accept(ModItems.DIAMOND_GOLD_INGOT.get());
                        output.accept(ModItems.DIAMOND_GOLD_PLATE.get());
                        output.accept(ModItems.DIAMOND_GOLD_SWORD.get());
                        output.accept(ModItems.DIAMOND_GOLD_PICKAXE.get());
                        output.accept(ModItems.DIAMOND_GOLD_AXE.get());
                        output.accept(ModItems.BREAKER.get());
                        output.accept(ModItems.SOUL_HELMET.get());
                        output.accept(ModItems.SOUL_CHESTPLATE.get());
                        output.accept(ModItems.SOUL_LEGGINGS.get());
                        output.accept(ModItems.SOUL_BOOTS.get());
                        output.accept(ModItems.IRON_OBSIDIAN_HELMET.get());
                        output.accept(ModItems.IRON_OBSIDIAN_CHESTPLATE.get());
                        output.accept(ModItems.IRON_OBSIDIAN_LEGGINGS.get());
                        output.accept(ModItems.IRON_OBSIDIAN_BOOTS.get());
                        output.accept(ModItems.SKELETON_DISGUISE_HELMET.get());
                        output.accept(ModItems.SKELETON_DISGUISE_CHESTPLATE.get());
                        output.accept(ModItems.SKELETON_DISGUISE_LEGGINGS.get());
                        output.accept(ModItems.SKELETON_DISGUISE_BOOTS.get());

                        // The spawn eggs come next as one block. A new egg added at the end of
                        // this block lands before the final sword entry.
                        output.accept(ModItems.SKELETON_LIGHT_INFANTRYMAN_SPAWN_EGG.get());
                        output.accept(ModItems.SKELETON_OFFICER_SPAWN_EGG.get());
                        output.accept(ModItems.SKELETON_HEAVY_INFANTRY_SPAWN_EGG.get());
                        output.accept(ModItems.SKELETON_KANERT_CORPS_SPAWN_EGG.get());
                        output.accept(ModItems.ZOMBIE_KNIGHT_SPAWN_EGG.get());
                        output.accept(ModItems.SKELETON_TRAVELING_MERCHANT_SPAWN_EGG.get());
                        output.accept(ModItems.ZOMBIE_LIGHT_INFANTRYMAN_SPAWN_EGG.get());
                        output.accept(ModItems.SOUL_DEVOURER_SPAWN_EGG.get());
                        output.accept(ModItems.SKELETON_SPLITTER_SPAWN_EGG.get());
                        output.accept(ModItems.SKELETON_EMPIRE_INFANTRY_SPAWN_EGG.get());
                        output.accept(ModItems.SKELETON_ZOMBIE_SLAYER_SPAWN_EGG.get());
                        // The iron obsidian sword is the last entry, after all the spawn eggs, so
                        // it shows at the end of the tab rather than beside the other swords.
                        output.accept(ModItems.IRON_OBSIDIAN_SWORD.get());
                    })
                    .build());
}
