// Stand-in for Minecraft 1.21.1: plain behaviour for this mod's calls, not the game's code.
package net.minecraft.world.level.levelgen;

/** A y level; absolute is the only kind this mod places with. */
public record VerticalAnchor(int y) {
    public static VerticalAnchor absolute(int y) {
        return new VerticalAnchor(y);
    }
}
