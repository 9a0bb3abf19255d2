// Stand-in for Minecraft 1.21.1; not the game's code.
package net.minecraft.data.recipes;

import com.google.gson.*;

import java.util.*;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;

public class ShapedRecipeBuilder extends RecipeBuilder<ShapedRecipeBuilder> {
    private final List<String> rows = new ArrayList<>();
    private final Map<Character, Item> key = new LinkedHashMap<>();

    private ShapedRecipeBuilder(RecipeCategory category, ItemLike result) {
        super(category, result.asItem(), 1);
    }

    public static ShapedRecipeBuilder shaped(RecipeCategory category, ItemLike result) {
        return new ShapedRecipeBuilder(category, result);
    }

    /**
     * A repeated symbol silently replaces its item, where the game throws IllegalArgumentException
     * for a repeated symbol or a space.
     */
    public ShapedRecipeBuilder define(Character symbol, ItemLike item) {
        key.put(symbol, item.asItem());
        return this;
    }

    public ShapedRecipeBuilder pattern(String row) {
        rows.add(row);
        return this;
    }

    @Override
    protected JsonObject buildRecipe() {
        JsonObject json = new JsonObject();
        json.addProperty("type", "minecraft:crafting_shaped");
        json.addProperty("category", category.craftingBookCategory);
        JsonObject keyJson = new JsonObject();
        key.forEach((symbol, item) -> keyJson.add(String.valueOf(symbol), ingredient(item)));
        json.add("key", keyJson);
        JsonArray pattern = new JsonArray();
        rows.forEach(pattern::add);
        json.add("pattern", pattern);
        return json;
    }
}
