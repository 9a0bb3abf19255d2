// Stand-in for NeoForge 21.1; not NeoForge's code.
package net.neoforged.neoforge.client.model.generators;

import com.google.gson.JsonObject;

import java.util.*;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

public abstract class BlockStateProvider implements DataProvider {
    private final PackOutput.PathProvider blockStatePaths;
    private final PackOutput.PathProvider modelPaths;
    private final String modid;
    private final ExistingFileHelper existingFileHelper;
    private final Map<ResourceLocation, JsonObject> blockStates = new LinkedHashMap<>();
    private final Map<ResourceLocation, JsonObject> models = new LinkedHashMap<>();

    public BlockStateProvider(PackOutput output, String modid, ExistingFileHelper existingFileHelper) {
        this.blockStatePaths = output.createPathProvider(PackOutput.Target.RESOURCE_PACK, "blockstates");
        this.modelPaths = output.createPathProvider(PackOutput.Target.RESOURCE_PACK, "models");
        this.modid = modid;
        this.existingFileHelper = existingFileHelper;
    }

    protected abstract void registerStatesAndModels();

    public ModelFile cubeAll(Block block) {
        ResourceLocation id = BuiltInRegistries.BLOCK.getKey(block);
        ResourceLocation texture = ResourceLocation.fromNamespaceAndPath(id.getNamespace(), "block/" + id.getPath());
        if (!existingFileHelper.exists(texture, "textures", ".png")) {
            throw new IllegalArgumentException("Texture " + texture + " does not exist");
        }
        ResourceLocation model = ResourceLocation.fromNamespaceAndPath(modid, "block/" + id.getPath());
        JsonObject json = new JsonObject();
        json.addProperty("parent", "minecraft:block/cube_all");
        JsonObject textures = new JsonObject();
        textures.addProperty("all", texture.toString());
        json.add("textures", textures);
        models.put(model, json);
        existingFileHelper.trackGenerated(model, "models", ".json");
        return new ModelFile(model);
    }

    public void simpleBlockWithItem(Block block, ModelFile model) {
        ResourceLocation id = BuiltInRegistries.BLOCK.getKey(block);
        JsonObject variant = new JsonObject();
        variant.addProperty("model", model.getLocation().toString());
        JsonObject variants = new JsonObject();
        variants.add("", variant);
        JsonObject state = new JsonObject();
        state.add("variants", variants);
        blockStates.put(id, state);

        JsonObject item = new JsonObject();
        item.addProperty("parent", model.getLocation().toString());
        ResourceLocation itemModel = ResourceLocation.fromNamespaceAndPath(modid, "item/" + id.getPath());
        // Unlike the game, this item model is not marked as generated with the file helper.
        models.put(itemModel, item);
    }

    @Override
    public CompletableFuture<?> run(CachedOutput output) {
        blockStates.clear();
        models.clear();
        registerStatesAndModels();
        List<CompletableFuture<?>> writes = new ArrayList<>();
        blockStates.forEach((id, json) -> writes.add(DataProvider.saveStable(output, json, blockStatePaths.json(id))));
        models.forEach((location, json) -> writes.add(DataProvider.saveStable(output, json, modelPaths.json(location))));
        return CompletableFuture.allOf(writes.toArray(CompletableFuture[]::new));
    }
}
