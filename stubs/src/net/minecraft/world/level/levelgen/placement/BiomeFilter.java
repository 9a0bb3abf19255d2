// Stand-in for Minecraft 1.21.1; not the game's code.
package net.minecraft.world.level.levelgen.placement;

public class BiomeFilter extends PlacementModifier {
    private static final BiomeFilter INSTANCE = new BiomeFilter();

    private BiomeFilter() {
        super("minecraft:biome");
    }

    public static BiomeFilter biome() {
        return INSTANCE;
    }
}
