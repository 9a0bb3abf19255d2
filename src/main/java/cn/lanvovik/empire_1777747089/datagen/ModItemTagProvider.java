/*
 * Adds mod items to vanilla item tags during data generation: tools and weapons go into the
 * pickaxe, axe and sword tags, and each armor piece goes into the tag for its body slot. Each
 * tag() call returns a builder whose add calls chain, so one statement fills one tag.
 */
package cn.lanvovik.empire_1777747089.datagen;

import cn.lanvovik.empire_1777747089.item.ModItems;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.data.tags.ItemTagsProvider;
import net.minecraft.data.tags.TagsProvider;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

import org.jetbrains.annotations.Nullable;

@SuppressWarnings("unused")
public class ModItemTagProvider extends ItemTagsProvider {
    public ModItemTagProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider,
                              CompletableFuture<TagsProvider.TagLookup<Block>> blockTags,
                              @Nullable ExistingFileHelper existingFileHelper) {
        // The block tag lookup is passed to the parent so that block tags could be copied into
        // item tags, but addTags here copies none.
        super(output, lookupProvider, blockTags, "empire_1777747089", existingFileHelper);
    }

    /**
     * Items that fit none of these tags, such as the breakers, the slabs and the materials, are
     * left untagged.
     */
    @Override
    protected void addTags(HolderLookup.Provider provider) {
        // 原版工具标签
        tag(ItemTags.PICKAXES).add(ModItems.DIAMOND_GOLD_PICKAXE.get());
        tag(ItemTags.AXES).add(ModItems.DIAMOND_GOLD_AXE.get()).add(ModItems.NETHER_OBSIDIAN_AXE.get());
        tag(ItemTags.SWORDS).add(ModItems.SMALL_KNIFE.get()).add(ModItems.NETHER_OBSIDIAN_SWORD.get())
                .add(ModItems.DIAMOND_GOLD_SWORD.get())
                .add(ModItems.IRON_OBSIDIAN_SWORD.get());

        // 原版盔甲类型标签
        tag(ItemTags.HEAD_ARMOR).add(ModItems.NETHERRACK_HELMET.get())
                .add(ModItems.NETHER_OBSIDIAN_HELMET.get())
                .add(ModItems.SOUL_HELMET.get())
                .add(ModItems.IRON_OBSIDIAN_HELMET.get()).add(ModItems.SKELETON_DISGUISE_HELMET.get());
        // The four armor tags list the five sets in the same order with one piece per set, so a
        // new set needs an entry in each of them.
        tag(ItemTags.CHEST_ARMOR).add(ModItems.NETHERRACK_CHESTPLATE.get())
                .add(ModItems.NETHER_OBSIDIAN_CHESTPLATE.get())
                .add(ModItems.SOUL_CHESTPLATE.get())
                .add(ModItems.IRON_OBSIDIAN_CHESTPLATE.get()).add(ModItems.SKELETON_DISGUISE_CHESTPLATE.get());
        tag(ItemTags.LEG_ARMOR).add(ModItems.NETHERRACK_LEGGINGS.get())
                .add(ModItems.NETHER_OBSIDIAN_LEGGINGS.get())
                .add(ModItems.SOUL_LEGGINGS.get())
                .add(ModItems.IRON_OBSIDIAN_LEGGINGS.get()).add(ModItems.SKELETON_DISGUISE_LEGGINGS.get());
        tag(ItemTags.FOOT_ARMOR).add(ModItems.NETHERRACK_BOOTS.get())
                .add(ModItems.NETHER_OBSIDIAN_BOOTS.get())
                .add(ModItems.SOUL_BOOTS.get())
                .add(ModItems.IRON_OBSIDIAN_BOOTS.get()).add(ModItems.SKELETON_DISGUISE_BOOTS.get());
    }
}
