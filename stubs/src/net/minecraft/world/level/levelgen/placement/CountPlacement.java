// Stand-in for Minecraft 1.21.1; not the game's code.
package net.minecraft.world.level.levelgen.placement;

import com.google.gson.JsonObject;

public class CountPlacement extends PlacementModifier {
    /**
     * A plain int here; the game holds an IntProvider.
     */
    private final int count;

    private CountPlacement(int count) {
        super("minecraft:count");
        this.count = count;
    }

    public static CountPlacement of(int count) {
        return new CountPlacement(count);
    }

    @Override
    public JsonObject toJson() {
        JsonObject json = super.toJson();
        json.addProperty("count", count);
        return json;
    }
}
