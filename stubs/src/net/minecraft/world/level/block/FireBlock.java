// Stand-in for Minecraft 1.21.1; not the game's code.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockState;

public class FireBlock extends Block {
    public FireBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
        // Any non-air block below counts here, unlike the game.
        return !level.getBlockState(pos.below()).isAir();
    }
}
