// Stand-in for Minecraft 1.21.1; not the game's code.
package net.minecraft.world.level;

public enum GameType {
    SURVIVAL,
    CREATIVE,
    ADVENTURE,
    SPECTATOR;

    public boolean isCreative() {
        return this == CREATIVE;
    }
}
