// Stand-in for NeoForge 21.1; not NeoForge's code.
package net.neoforged.neoforge.data.event;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.*;
import net.minecraft.data.DataGenerator;
import net.neoforged.bus.api.Event;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

public class GatherDataEvent extends Event {
    private final DataGenerator generator;
    private final ExistingFileHelper existingFileHelper = new ExistingFileHelper();
    private final CompletableFuture<HolderLookup.Provider> lookupProvider =
            CompletableFuture.completedFuture(RegistryAccess.instance());

    public GatherDataEvent(DataGenerator generator) {
        this.generator = generator;
    }

    public DataGenerator getGenerator() {
        return generator;
    }

    public ExistingFileHelper getExistingFileHelper() {
        return existingFileHelper;
    }

    public CompletableFuture<HolderLookup.Provider> getLookupProvider() {
        return lookupProvider;
    }

    /**
     * Fixed true here; NeoForge answers from the data run's client and server flags.
     */
    public boolean includeClient() {
        return true;
    }

    public boolean includeServer() {
        return true;
    }
}
