// Stand-in for Minecraft 1.21.1; not the game's code.
package net.minecraft.world.level.levelgen.feature;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.feature.configurations.*;

public class Feature<FC extends FeatureConfiguration> {
    public static final Feature<OreConfiguration> ORE = new Feature<>(ResourceLocation.withDefaultNamespace("ore"));

    private final ResourceLocation id;

    /**
     * The game's features take a codec, not an id.
     */
    protected Feature(ResourceLocation id) {
        this.id = id;
    }

    public ResourceLocation id() {
        return id;
    }
}
