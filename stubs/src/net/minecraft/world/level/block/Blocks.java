// Stand-in for Minecraft 1.21.1; not the game's code.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class Blocks {
    /**
     * AIR is a plain Block here, unlike the game's collisionless AirBlock.
     */
    public static final Block AIR = register("air", new Block(BlockBehaviour.Properties.of()));
    public static final Block STONE = register("stone",
            new Block(BlockBehaviour.Properties.of().strength(1.5F, 6.0F).requiresCorrectToolForDrops()));
    public static final Block FIRE = register("fire", new FireBlock(BlockBehaviour.Properties.of()));

    private static Block register(String name, Block block) {
        return Registry.register(BuiltInRegistries.BLOCK, ResourceLocation.withDefaultNamespace(name), block);
    }
}
