// Stand-in for Minecraft 1.21.1; not the game's code.
package net.minecraft.data.recipes;

import com.google.gson.JsonObject;

import net.minecraft.resources.ResourceLocation;

public interface RecipeOutput {
    void accept(ResourceLocation id, JsonObject recipe, ResourceLocation advancementId, JsonObject advancement);
}
