// Stand-in for Minecraft 1.21.1; not the game's code.
package net.minecraft.data.recipes;

import com.google.gson.*;

import java.util.*;

import net.minecraft.advancements.Criterion;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public abstract class RecipeBuilder<B extends RecipeBuilder<B>> {
    protected final RecipeCategory category;
    protected final Item result;
    protected final int count;
    private final Map<String, Criterion<?>> criteria = new LinkedHashMap<>();

    protected RecipeBuilder(RecipeCategory category, Item result, int count) {
        this.category = category;
        this.result = result;
        this.count = count;
    }

    @SuppressWarnings("unchecked")
    public B unlockedBy(String name, Criterion<?> criterion) {
        criteria.put(name, criterion);
        return (B) this;
    }

    public void save(RecipeOutput output) {
        save(output, BuiltInRegistries.ITEM.getKey(result));
    }

    /**
     * An id equal to the result's default id is accepted here, where the game throws
     * IllegalStateException.
     */
    public void save(RecipeOutput output, String id) {
        save(output, ResourceLocation.parse(id));
    }

    /**
     * A recipe with no unlock criterion is saved anyway, where the game throws
     * IllegalStateException.
     */
    private void save(RecipeOutput output, ResourceLocation id) {
        JsonObject recipe = buildRecipe();
        JsonObject resultJson = new JsonObject();
        resultJson.addProperty("count", count);
        resultJson.addProperty("id", BuiltInRegistries.ITEM.getKey(result).toString());
        recipe.add("result", resultJson);

        ResourceLocation advancementId = ResourceLocation.fromNamespaceAndPath(id.getNamespace(),
                "recipes/" + category.getFolderName() + "/" + id.getPath());
        output.accept(id, recipe, advancementId, buildAdvancement(id));
    }

    protected abstract JsonObject buildRecipe();

    protected static JsonObject ingredient(Item item) {
        JsonObject json = new JsonObject();
        json.addProperty("item", BuiltInRegistries.ITEM.getKey(item).toString());
        return json;
    }

    private JsonObject buildAdvancement(ResourceLocation id) {
        JsonObject json = new JsonObject();
        json.addProperty("parent", "minecraft:recipes/root");
        JsonObject criteriaJson = new JsonObject();
        JsonObject hasRecipe = new JsonObject();
        hasRecipe.addProperty("trigger", "minecraft:recipe_unlocked");
        JsonObject hasRecipeConditions = new JsonObject();
        hasRecipeConditions.addProperty("recipe", id.toString());
        hasRecipe.add("conditions", hasRecipeConditions);
        criteriaJson.add("has_the_recipe", hasRecipe);
        JsonArray anyOf = new JsonArray();
        anyOf.add("has_the_recipe");
        criteria.forEach((name, criterion) -> {
            JsonObject c = new JsonObject();
            c.addProperty("trigger", criterion.trigger());
            c.add("conditions", criterion.conditions());
            criteriaJson.add(name, c);
            anyOf.add(name);
        });
        json.add("criteria", criteriaJson);
        JsonArray requirements = new JsonArray();
        requirements.add(anyOf);
        json.add("requirements", requirements);
        JsonObject rewards = new JsonObject();
        JsonArray recipes = new JsonArray();
        recipes.add(id.toString());
        rewards.add("recipes", recipes);
        json.add("rewards", rewards);
        return json;
    }
}
