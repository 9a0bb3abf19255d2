// Stand-in for Minecraft 1.21.1; not the game's code.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelReader;

public abstract class BlockBehaviour {
    protected BlockBehaviour(Properties properties) {
    }

    protected boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
        return true;
    }

    public static class Properties {
        public static Properties of() {
            return new Properties();
        }

        /**
         * Both values are ignored here; the game stores them.
         */
        public Properties strength(float destroyTime, float explosionResistance) {
            return this;
        }

        public Properties requiresCorrectToolForDrops() {
            return this;
        }
    }
}
