/*
 * Writes block tags for the two ore blocks. Both become mineable with a pickaxe, and each gets one
 * minimum tool tier: stone for the netherrack ore and iron for the obsidian ore.
 */
package cn.lanvovik.empire_1777747089.datagen;

import cn.lanvovik.empire_1777747089.block.ModBlocks;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.common.data.BlockTagsProvider;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

import org.jetbrains.annotations.Nullable;

@SuppressWarnings("unused")
public class ModBlockTagProvider extends BlockTagsProvider {

    public ModBlockTagProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider, @Nullable ExistingFileHelper existingFileHelper) {
        // The mod id sets the namespace of the written tag files, and the lookup provider arrives
        // as a future that the parent waits on before building tags.
        super(output, lookupProvider, "empire_1777747089", existingFileHelper);
    }

    /**
     * The pickaxe tag sets which tool type mines the blocks quickly, while the tier tags set how
     * good that tool must be.
     */
    @Override
    protected void addTags(HolderLookup.Provider provider) {
        // 基础矿物（需要镐子）
        tag(BlockTags.MINEABLE_WITH_PICKAXE)
                .add(ModBlocks.NETHERRACK_ORE.get())
                .add(ModBlocks.OBSIDIAN_ORE.get());

        // 石镐级
        tag(BlockTags.NEEDS_STONE_TOOL)
                .add(ModBlocks.NETHERRACK_ORE.get());

        // 铁镐级
        tag(BlockTags.NEEDS_IRON_TOOL)
                .add(ModBlocks.OBSIDIAN_ORE.get());
    }
}
