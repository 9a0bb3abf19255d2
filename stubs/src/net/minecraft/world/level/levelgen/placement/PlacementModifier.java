// Stand-in for Minecraft 1.21.1: plain behaviour for this mod's calls, not the game's code.
package net.minecraft.world.level.levelgen.placement;

import com.google.gson.JsonObject;

/** One step of a placed feature; written as {"type": ..., its own fields}. */
public abstract class PlacementModifier {
    private final String type;

    protected PlacementModifier(String type) {
        this.type = type;
    }

    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        json.addProperty("type", type);
        return json;
    }
}
