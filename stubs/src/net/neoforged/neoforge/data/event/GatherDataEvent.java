// Stand-in for NeoForge 21.1: plain behaviour for this mod's calls, not NeoForge's code.
package net.neoforged.neoforge.data.event;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.RegistryAccess;
import net.minecraft.data.DataGenerator;
import net.neoforged.bus.api.Event;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

/** Posted on the mod bus for a data run; listeners add providers, which run after it (client and server data both). */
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

    public boolean includeClient() {
        return true;
    }

    public boolean includeServer() {
        return true;
    }
}
