// Stand-in for Minecraft 1.21.1; not the game's code.
package net.minecraft.client.model.geom;

import net.minecraft.resources.ResourceLocation;

public class ModelLayers {
    public static final ModelLayerLocation SKELETON = main("skeleton");
    public static final ModelLayerLocation STRAY = main("stray");
    public static final ModelLayerLocation ZOMBIE = main("zombie");
    public static final ModelLayerLocation HUSK = main("husk");
    public static final ModelLayerLocation DROWNED = main("drowned");

    /**
     * Unlike the game, duplicate layers are neither recorded nor rejected.
     */
    private static ModelLayerLocation main(String name) {
        return new ModelLayerLocation(ResourceLocation.withDefaultNamespace(name), "main");
    }
}
