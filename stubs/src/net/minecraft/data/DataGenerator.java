// Stand-in for Minecraft 1.21.1; not the game's code.
package net.minecraft.data;

import java.nio.file.Path;
import java.util.*;

public class DataGenerator {
    private final PackOutput packOutput;
    private final List<DataProvider> providers = new ArrayList<>();

    public DataGenerator(Path outputFolder) {
        this.packOutput = new PackOutput(outputFolder);
    }

    public PackOutput getPackOutput() {
        return packOutput;
    }

    public <T extends DataProvider> T addProvider(boolean run, T provider) {
        if (run) {
            providers.add(provider);
        }
        return provider;
    }

    public void run() {
        // Writes every file on each run, while the game's generator keeps a hash cache and skips
        // files that have not changed.
        providers.forEach(provider -> provider.run(CachedOutput.NO_CACHE).join());
    }
}
