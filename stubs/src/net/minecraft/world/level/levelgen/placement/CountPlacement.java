// Stand-in for Minecraft 1.21.1; not the game's code.
package net.minecraft.world.level.levelgen.placement;

import com.google.gson.JsonObject;

public class CountPlacement extends PlacementModifier {
    private final int count;

    private CountPlacement(int count) {
        super("minecraft:count");
        if (count < 0 || count > 256) {
            throw new IllegalArgumentException("Count must be 0 to 256: " + count);
        }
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
