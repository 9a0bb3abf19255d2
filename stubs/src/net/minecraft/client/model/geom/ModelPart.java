// Stand-in for Minecraft 1.21.1: plain behaviour for this mod's calls, not the game's code.
package net.minecraft.client.model.geom;

public class ModelPart {
    private final ModelLayerLocation layer;

    public ModelPart(ModelLayerLocation layer) {
        this.layer = layer;
    }

    public ModelLayerLocation layer() {
        return layer;
    }
}
