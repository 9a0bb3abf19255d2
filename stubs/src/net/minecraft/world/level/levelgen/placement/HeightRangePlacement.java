// Stand-in for Minecraft 1.21.1; not the game's code.
package net.minecraft.world.level.levelgen.placement;

import com.google.gson.JsonObject;

import net.minecraft.world.level.levelgen.VerticalAnchor;

public class HeightRangePlacement extends PlacementModifier {
    /**
     * Two anchors here; the game keeps one HeightProvider, which uniform() builds.
     */
    private final VerticalAnchor minInclusive;
    private final VerticalAnchor maxInclusive;

    private HeightRangePlacement(VerticalAnchor minInclusive, VerticalAnchor maxInclusive) {
        super("minecraft:height_range");
        this.minInclusive = minInclusive;
        this.maxInclusive = maxInclusive;
    }

    public static HeightRangePlacement uniform(VerticalAnchor minInclusive, VerticalAnchor maxInclusive) {
        return new HeightRangePlacement(minInclusive, maxInclusive);
    }

    @Override
    public JsonObject toJson() {
        JsonObject height = new JsonObject();
        height.addProperty("type", "minecraft:uniform");
        height.add("min_inclusive", anchor(minInclusive));
        height.add("max_inclusive", anchor(maxInclusive));
        JsonObject json = super.toJson();
        json.add("height", height);
        return json;
    }

    private static JsonObject anchor(VerticalAnchor anchor) {
        JsonObject json = new JsonObject();
        json.addProperty("absolute", anchor.y());
        return json;
    }
}
