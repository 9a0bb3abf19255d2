// Stand-in for Minecraft 1.21.1: plain behaviour for this mod's calls, not the game's code.
package net.minecraft.data.recipes;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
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

    public ShapedRecipeBuilder define(Character symbol, ItemLike item) {
        if (key.containsKey(symbol)) {
            throw new IllegalArgumentException("Symbol '" + symbol + "' is already defined!");
        }
        if (symbol == ' ') {
            throw new IllegalArgumentException("Symbol ' ' (whitespace) is reserved and cannot be defined");
        }
        key.put(symbol, item.asItem());
        return this;
    }

    public ShapedRecipeBuilder pattern(String row) {
        if (!rows.isEmpty() && row.length() != rows.get(0).length()) {
            throw new IllegalArgumentException("Pattern must be the same width on every line!");
        }
        rows.add(row);
        return this;
    }

    @Override
    protected JsonObject buildRecipe(ResourceLocation id) {
        if (rows.isEmpty() || rows.size() > 3 || rows.get(0).length() > 3) {
            throw new IllegalStateException("Invalid pattern size for shaped recipe " + id);
        }
        Set<Character> used = new HashSet<>();
        for (String row : rows) {
            for (char c : row.toCharArray()) {
                if (c != ' ' && !key.containsKey(c)) {
                    throw new IllegalStateException("Pattern in recipe " + id + " uses undefined symbol '" + c + "'");
                }
                used.add(c);
            }
        }
        for (Character symbol : key.keySet()) {
            if (!used.contains(symbol)) {
                throw new IllegalStateException("Ingredients are defined but not used in pattern for recipe " + id);
            }
        }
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
