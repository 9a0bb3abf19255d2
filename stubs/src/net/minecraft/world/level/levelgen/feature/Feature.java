// Stand-in for Minecraft 1.21.1: plain behaviour for this mod's calls, not the game's code.
package net.minecraft.world.level.levelgen.feature;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.OreConfiguration;

public class Feature<FC extends FeatureConfiguration> {
    public static final Feature<OreConfiguration> ORE = new Feature<>(ResourceLocation.withDefaultNamespace("ore"));

    private final ResourceLocation id;

    protected Feature(ResourceLocation id) {
        this.id = id;
    }

    /** The feature type's id, written as the "type" of a configured feature. */
    public ResourceLocation id() {
        return id;
    }
}
