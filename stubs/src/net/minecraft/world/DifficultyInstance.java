// Stand-in for Minecraft 1.21.1; not the game's code.
package net.minecraft.world;

public class DifficultyInstance {
    public DifficultyInstance(Difficulty base, long levelTime, long chunkInhabitedTime, float moonBrightness) {
    }
}
