// Stand-in for Minecraft 1.21.1; not the game's code.
package net.minecraft.advancements;

import com.google.gson.JsonObject;

public record Criterion<T>(String trigger, JsonObject conditions) {
}
