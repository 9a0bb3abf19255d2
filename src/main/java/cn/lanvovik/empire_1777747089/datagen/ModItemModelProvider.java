/*
 * Declares item models during data generation for the two ore block items and for each mod item
 * listed here. Three kinds are used. Block items take the block model as parent, basicItem makes a
 * flat generated model from the item texture, and handheldItem makes the same flat model but shown
 * held like a tool. The block item models rely on the block models that the block state provider
 * writes.
 */
package cn.lanvovik.empire_1777747089.datagen;

import cn.lanvovik.empire_1777747089.block.ModBlocks;
import cn.lanvovik.empire_1777747089.item.ModItems;

import net.minecraft.data.PackOutput;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.client.model.generators.ItemModelProvider;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

@SuppressWarnings("unused")
public class ModItemModelProvider extends ItemModelProvider {

    public ModItemModelProvider(PackOutput output, ExistingFileHelper existingFileHelper) {
        // The mod id is the namespace of the written models and of the textures they point at.
        // Each texture reference is checked against the existing files, so a missing item png
        // stops the run.
        super(output, "empire_1777747089", existingFileHelper);
    }

    @Override
    protected void registerModels() {
        // 方块物品模型
        simpleBlockItem(ModBlocks.NETHERRACK_ORE.get());
        simpleBlockItem(ModBlocks.OBSIDIAN_ORE.get());

        // 基础材料
        basicItem(ModItems.NETHERRACK_FRAGMENT.get());
        basicItem(ModItems.OBSIDIAN_FRAGMENT.get());
        // These block and slab entries come from ModItems, not ModBlocks, so they get flat item
        // models and each needs its own item texture.
        basicItem(ModItems.NETHERRACK_BLOCK.get());
        basicItem(ModItems.OBSIDIAN_BLOCK.get());
        basicItem(ModItems.OBSIDIAN_SLAB.get()); // 半砖物品
        basicItem(ModItems.NETHER_OBSIDIAN_SLAB.get());
        // 工具（手持贴图）
        handheldItem(ModItems.SMALL_KNIFE.get());
        handheldItem(ModItems.NETHER_OBSIDIAN_SWORD.get());
        handheldItem(ModItems.NETHER_OBSIDIAN_AXE.get());

        // 普通盔甲（平面贴图）
        basicItem(ModItems.NETHERRACK_HELMET.get());
        basicItem(ModItems.NETHERRACK_CHESTPLATE.get());
        basicItem(ModItems.NETHERRACK_LEGGINGS.get());
        basicItem(ModItems.NETHERRACK_BOOTS.get());

        // 下界黑曜石盔甲（平面贴图）
        basicItem(ModItems.NETHER_OBSIDIAN_HELMET.get());
        basicItem(ModItems.NETHER_OBSIDIAN_CHESTPLATE.get());
        basicItem(ModItems.NETHER_OBSIDIAN_LEGGINGS.get());
        basicItem(ModItems.NETHER_OBSIDIAN_BOOTS.get());

        basicItem(ModItems.ONE_TIME_BREAKER.get());

        // 1. 金属与材料（平面贴图）
        basicItem(ModItems.DIAMOND_GOLD_INGOT.get());
        basicItem(ModItems.DIAMOND_GOLD_PLATE.get());

        // 2. 武器与工具（手持贴图）
        handheldItem(ModItems.DIAMOND_GOLD_SWORD.get());
        handheldItem(ModItems.DIAMOND_GOLD_PICKAXE.get());
        handheldItem(ModItems.DIAMOND_GOLD_AXE.get());
        // BREAKER, like ONE_TIME_BREAKER, uses a flat model even though it sits among the handheld
        // tools, so in hand it is drawn like an ordinary item.
        basicItem(ModItems.BREAKER.get());
        basicItem(ModItems.SOUL_HELMET.get());
        basicItem(ModItems.SOUL_CHESTPLATE.get());
        basicItem(ModItems.SOUL_LEGGINGS.get());
        basicItem(ModItems.SOUL_BOOTS.get());
        // 铁曜石装备（平面贴图）
        basicItem(ModItems.IRON_OBSIDIAN_HELMET.get());
        basicItem(ModItems.IRON_OBSIDIAN_CHESTPLATE.get());
        basicItem(ModItems.IRON_OBSIDIAN_LEGGINGS.get());
        basicItem(ModItems.IRON_OBSIDIAN_BOOTS.get());
        handheldItem(ModItems.IRON_OBSIDIAN_SWORD.get()); // 铁曜石武器

        basicItem(ModItems.SKELETON_DISGUISE_HELMET.get());
        basicItem(ModItems.SKELETON_DISGUISE_CHESTPLATE.get());
        basicItem(ModItems.SKELETON_DISGUISE_LEGGINGS.get());
        basicItem(ModItems.SKELETON_DISGUISE_BOOTS.get());
    }
}
