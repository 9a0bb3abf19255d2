// Stand-in for NeoForge 21.1; not NeoForge's code.
package net.neoforged.neoforge.client.model.generators;

import com.google.gson.JsonObject;

import java.util.*;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

public abstract class ItemModelProvider implements DataProvider {
    private final PackOutput.PathProvider modelPaths;
    private final ExistingFileHelper existingFileHelper;
    private final Map<ResourceLocation, JsonObject> models = new LinkedHashMap<>();

    /**
     * modid is ignored here; the game applies it to model paths given without a namespace.
     */
    public ItemModelProvider(PackOutput output, String modid, ExistingFileHelper existingFileHelper) {
        this.modelPaths = output.createPathProvider(PackOutput.Target.RESOURCE_PACK, "models");
        this.existingFileHelper = existingFileHelper;
    }

    protected abstract void registerModels();

    public void basicItem(Item item) {
        layeredItem(item, "minecraft:item/generated");
    }

    public void handheldItem(Item item) {
        layeredItem(item, "minecraft:item/handheld");
    }

    public void simpleBlockItem(Block block) {
        ResourceLocation id = BuiltInRegistries.BLOCK.getKey(block);
        ResourceLocation parent = ResourceLocation.fromNamespaceAndPath(id.getNamespace(), "block/" + id.getPath());
        if (!existingFileHelper.exists(parent, "models", ".json")) {
            throw new IllegalStateException("Model " + parent + " does not exist");
        }
        JsonObject json = new JsonObject();
        json.addProperty("parent", parent.toString());
        models.put(ResourceLocation.fromNamespaceAndPath(id.getNamespace(), "item/" + id.getPath()), json);
    }

    private void layeredItem(Item item, String parent) {
        ResourceLocation id = BuiltInRegistries.ITEM.getKey(item);
        ResourceLocation texture = ResourceLocation.fromNamespaceAndPath(id.getNamespace(), "item/" + id.getPath());
        if (!existingFileHelper.exists(texture, "textures", ".png")) {
            throw new IllegalArgumentException("Texture " + texture + " does not exist");
        }
        JsonObject json = new JsonObject();
        json.addProperty("parent", parent);
        JsonObject textures = new JsonObject();
        textures.addProperty("layer0", texture.toString());
        json.add("textures", textures);
        // Neither this nor simpleBlockItem marks the model as generated with the file helper, as
        // the game's builders do.
        models.put(ResourceLocation.fromNamespaceAndPath(id.getNamespace(), "item/" + id.getPath()), json);
    }

    @Override
    public CompletableFuture<?> run(CachedOutput output) {
        models.clear();
        registerModels();
        List<CompletableFuture<?>> writes = new ArrayList<>();
        models.forEach((location, json) -> writes.add(DataProvider.saveStable(output, json, modelPaths.json(location))));
        return CompletableFuture.allOf(writes.toArray(CompletableFuture[]::new));
    }
}
