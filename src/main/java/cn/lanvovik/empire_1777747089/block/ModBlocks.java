package cn.lanvovik.empire_1777747089.block;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * The mod's two ores. Their block items are registered in ModItems under the same names.
 */
public class ModBlocks {
    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(Registries.BLOCK, "empire_1777747089");

    // Needs a stone pickaxe (see the block tags); about as hard as iron ore.
    public static final DeferredHolder<Block, Block> NETHERRACK_ORE =
            BLOCKS.register("netherrack_ore", () -> new Block(BlockBehaviour.Properties.of()
                    .strength(3.0F, 3.0F)
                    .requiresCorrectToolForDrops()));

    // Needs an iron pickaxe; much harder and blast resistant, like the obsidian it holds.
    public static final DeferredHolder<Block, Block> OBSIDIAN_ORE =
            BLOCKS.register("obsidian_ore", () -> new Block(BlockBehaviour.Properties.of()
                    .strength(25.0F, 600.0F)
                    .requiresCorrectToolForDrops()));
}
