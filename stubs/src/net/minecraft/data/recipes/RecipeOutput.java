// Stand-in for Minecraft 1.21.1: plain behaviour for this mod's calls, not the game's code.
package net.minecraft.data.recipes;

import com.google.gson.JsonObject;

import net.minecraft.resources.ResourceLocation;

/** Receives each saved recipe as JSON, with the advancement that unlocks it. */
public interface RecipeOutput {
    void accept(ResourceLocation id, JsonObject recipe, ResourceLocation advancementId, JsonObject advancement);
}
