// Stand-in for Minecraft 1.21.1; not the game's code.
package net.minecraft.world.level.levelgen.placement;

public class InSquarePlacement extends PlacementModifier {
    private static final InSquarePlacement INSTANCE = new InSquarePlacement();

    private InSquarePlacement() {
        super("minecraft:in_square");
    }

    public static InSquarePlacement spread() {
        return INSTANCE;
    }
}
