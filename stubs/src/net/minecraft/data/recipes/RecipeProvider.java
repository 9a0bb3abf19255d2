// Stand-in for Minecraft 1.21.1; not the game's code.
package net.minecraft.data.recipes;

import com.google.gson.*;

import java.util.*;
import java.util.concurrent.CompletableFuture;

import net.minecraft.advancements.Criterion;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.*;
import net.minecraft.world.level.ItemLike;

public abstract class RecipeProvider implements DataProvider {
    private final PackOutput.PathProvider recipePathProvider;
    private final PackOutput.PathProvider advancementPathProvider;
    private final CompletableFuture<HolderLookup.Provider> registries;

    public RecipeProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> registries) {
        this.recipePathProvider = output.createPathProvider(PackOutput.Target.DATA_PACK, "recipe");
        this.advancementPathProvider = output.createPathProvider(PackOutput.Target.DATA_PACK, "advancement");
        this.registries = registries;
    }

    @Override
    public CompletableFuture<?> run(CachedOutput output) {
        return registries.thenCompose(provider -> {
            List<CompletableFuture<?>> writes = new ArrayList<>();
            // A repeated recipe id is not caught here: its files are written twice and the last
            // write wins, where the game throws IllegalStateException.
            buildRecipes((id, recipe, advancementId, advancement) -> {
                writes.add(DataProvider.saveStable(output, recipe, recipePathProvider.json(id)));
                writes.add(DataProvider.saveStable(output, advancement, advancementPathProvider.json(advancementId)));
            });
            return CompletableFuture.allOf(writes.toArray(CompletableFuture[]::new));
        });
    }

    protected abstract void buildRecipes(RecipeOutput output);

    protected static Criterion<?> has(ItemLike item) {
        JsonObject predicate = new JsonObject();
        predicate.addProperty("items", BuiltInRegistries.ITEM.getKey(item.asItem()).toString());
        JsonArray items = new JsonArray();
        items.add(predicate);
        JsonObject conditions = new JsonObject();
        conditions.add("items", items);
        return new Criterion<>("minecraft:inventory_changed", conditions);
    }
}
