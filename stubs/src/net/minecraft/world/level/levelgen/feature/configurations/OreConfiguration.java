// Stand-in for Minecraft 1.21.1; not the game's code.
package net.minecraft.world.level.levelgen.feature.configurations;

import java.util.List;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.templatesystem.RuleTest;

public class OreConfiguration implements FeatureConfiguration {
    public final List<TargetBlockState> targetStates;
    public final int size;
    /**
     * Always 0 here; the game also has a constructor that sets it.
     */
    public final float discardChanceOnAirExposure = 0.0F;

    public OreConfiguration(List<TargetBlockState> targetStates, int size) {
        this.targetStates = List.copyOf(targetStates);
        this.size = size;
    }

    public static TargetBlockState target(RuleTest target, BlockState state) {
        return new TargetBlockState(target, state);
    }

    public static class TargetBlockState {
        public final RuleTest target;
        public final BlockState state;

        TargetBlockState(RuleTest target, BlockState state) {
            this.target = target;
            this.state = state;
        }
    }
}
