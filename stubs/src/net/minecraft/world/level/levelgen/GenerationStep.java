// Stand-in for Minecraft 1.21.1; not the game's code.
package net.minecraft.world.level.levelgen;

public class GenerationStep {
    public enum Decoration {
        UNDERGROUND_ORES;

        public String getSerializedName() {
            return name().toLowerCase(java.util.Locale.ROOT);
        }
    }
}
