// Stand-in for Minecraft 1.21.1; not the game's code.
package net.minecraft.world.level.levelgen.placement;

import com.google.gson.JsonObject;

public abstract class PlacementModifier {
    private final String type;

    protected PlacementModifier(String type) {
        this.type = type;
    }

    /**
     * The game serializes placement modifiers through codecs instead.
     */
    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        json.addProperty("type", type);
        return json;
    }
}
