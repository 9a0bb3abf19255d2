// Stand-in for Minecraft 1.21.1: plain behaviour for this mod's calls, not the game's code.
package net.minecraft.advancements;

import com.google.gson.JsonObject;

/** An advancement criterion as written to JSON: its trigger id and conditions. */
public record Criterion<T>(String trigger, JsonObject conditions) {
}
