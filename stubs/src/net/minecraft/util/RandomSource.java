// Stand-in for Minecraft 1.21.1; not the game's code.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    static RandomSource create() {
        // Wraps java.util.Random; the game returns its own LegacyRandomSource with a generated
        // seed.
        return new JavaRandom(new Random());
    }

    void setSeed(long seed);

    int nextInt(int bound);

    default int nextInt(int origin, int bound) {
        return origin + nextInt(bound - origin);
    }

    long nextLong();

    float nextFloat();

    double nextDouble();

    boolean nextBoolean();

    record JavaRandom(Random random) implements RandomSource {
        @Override
        public void setSeed(long seed) {
            random.setSeed(seed);
        }

        @Override
        public int nextInt(int bound) {
            return random.nextInt(bound);
        }

        @Override
        public long nextLong() {
            return random.nextLong();
        }

        @Override
        public float nextFloat() {
            return random.nextFloat();
        }

        @Override
        public double nextDouble() {
            return random.nextDouble();
        }

        @Override
        public boolean nextBoolean() {
            return random.nextBoolean();
        }
    }
}
