// Stand-in for Minecraft 1.21.1; not the game's code.
package net.minecraft.data.recipes;

import com.google.gson.*;

import java.util.*;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;

public class ShapelessRecipeBuilder extends RecipeBuilder<ShapelessRecipeBuilder> {
    private final List<Item> ingredients = new ArrayList<>();

    private ShapelessRecipeBuilder(RecipeCategory category, ItemLike result, int count) {
        super(category, result.asItem(), count);
    }

    /**
     * Only this three-argument form exists here; the game also has a two-argument form with a
     * count of 1.
     */
    public static ShapelessRecipeBuilder shapeless(RecipeCategory category, ItemLike result, int count) {
        return new ShapelessRecipeBuilder(category, result, count);
    }

    public ShapelessRecipeBuilder requires(ItemLike item) {
        return requires(item, 1);
    }

    public ShapelessRecipeBuilder requires(ItemLike item, int quantity) {
        for (int i = 0; i < quantity; i++) {
            ingredients.add(item.asItem());
        }
        return this;
    }

    @Override
    protected JsonObject buildRecipe() {
        JsonObject json = new JsonObject();
        json.addProperty("type", "minecraft:crafting_shapeless");
        json.addProperty("category", category.craftingBookCategory);
        JsonArray list = new JsonArray();
        ingredients.forEach(item -> list.add(ingredient(item)));
        json.add("ingredients", list);
        return json;
    }
}
