// Stand-in for Minecraft 1.21.1: plain behaviour for this mod's calls, not the game's code.
package net.minecraft.world;

public class DifficultyInstance {
    private static final float FULL_GROWTH_TICKS = 1_440_000.0F;

    private final Difficulty base;
    private final float effectiveDifficulty;

    public DifficultyInstance(Difficulty base, long levelTime, long chunkInhabitedTime, float moonBrightness) {
        this.base = base;
        if (base == Difficulty.PEACEFUL) {
            this.effectiveDifficulty = 0.0F;
        } else {
            // Grows from 75% to 100% of the base id as the world ages.
            float age = Math.min(Math.max(levelTime, 0L) / FULL_GROWTH_TICKS, 1.0F);
            this.effectiveDifficulty = base.getId() * (0.75F + 0.25F * age);
        }
    }

    public Difficulty getDifficulty() {
        return base;
    }

    public float getEffectiveDifficulty() {
        return effectiveDifficulty;
    }

    public float getSpecialMultiplier() {
        return Math.min(Math.max((effectiveDifficulty - 2.0F) / 2.0F, 0.0F), 1.0F);
    }
}
