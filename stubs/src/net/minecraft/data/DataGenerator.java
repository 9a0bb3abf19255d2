// Stand-in for Minecraft 1.21.1 with NeoForge 21.1: plain behaviour for this mod's calls, not the game's code.
package net.minecraft.data;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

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

    /** Runs the providers one after another in the order they were added; a failing provider fails the run. */
    public void run() {
        Set<String> names = new HashSet<>();
        for (DataProvider provider : providers) {
            if (!names.add(provider.getName())) {
                throw new IllegalStateException("Duplicate provider: " + provider.getName());
            }
            provider.run(CachedOutput.NO_CACHE).join();
        }
    }
}
