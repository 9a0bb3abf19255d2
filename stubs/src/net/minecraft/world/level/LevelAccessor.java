// Stand-in for Minecraft 1.21.1; not the game's code.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;

public interface LevelAccessor extends LevelReader {
    RandomSource getRandom();

    DifficultyInstance getCurrentDifficultyAt(BlockPos pos);

    boolean setBlock(BlockPos pos, BlockState state, int flags);

    boolean addFreshEntity(Entity entity);
}
