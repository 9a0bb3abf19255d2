/*
 * Generates a blockstate, a block model and a matching item model for each of the two ore blocks,
 * every model showing one texture on all six faces.
 */
package cn.lanvovik.empire_1777747089.datagen;

import cn.lanvovik.empire_1777747089.block.ModBlocks;

import net.minecraft.data.PackOutput;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.client.model.generators.BlockStateProvider;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

@SuppressWarnings("unused")
public class ModBlockStateProvider extends BlockStateProvider {

    public ModBlockStateProvider(PackOutput output, ExistingFileHelper exFileHelper) {
        super(output, "empire_1777747089", exFileHelper);
    }

    @Override
    protected void registerStatesAndModels() {
        blockWithItem(ModBlocks.NETHERRACK_ORE.get());
        blockWithItem(ModBlocks.OBSIDIAN_ORE.get());
    }

    private void blockWithItem(Block block) {
        // cubeAll points at the texture block/<registry name>, so each block passed here needs
        // that texture file.
        simpleBlockWithItem(block, cubeAll(block));
    }
}
