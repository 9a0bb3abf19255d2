// Stand-in for Minecraft 1.21.1; not the game's code.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.*;

public class BlockState {
    private final Block block;

    public BlockState(Block block) {
        this.block = block;
    }

    public Block getBlock() {
        return block;
    }

    public boolean isAir() {
        // Only Blocks.AIR counts here; the game also counts cave and void air.
        return block == Blocks.AIR;
    }

    public boolean canSurvive(LevelReader level, BlockPos pos) {
        return block.canSurvive(this, level, pos);
    }

    @Override
    public String toString() {
        return "Block{" + block + "}";
    }
}
