// Stand-in for NeoForge 21.1; not NeoForge's code.
package net.neoforged.neoforge.client.model.generators;

import net.minecraft.resources.ResourceLocation;

public class ModelFile {
    private final ResourceLocation location;

    public ModelFile(ResourceLocation location) {
        this.location = location;
    }

    /**
     * Never checks existence, unlike the game's getLocation().
     */
    public ResourceLocation getLocation() {
        return location;
    }
}
