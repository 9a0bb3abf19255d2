// Stand-in for Minecraft 1.21.1; not the game's code.
package net.minecraft.data.tags;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.*;
import net.minecraft.data.*;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

import org.jetbrains.annotations.Nullable;

public abstract class ItemTagsProvider extends TagsProvider<Item> {
    private final CompletableFuture<TagsProvider.TagLookup<Block>> blockTags;

    /**
     * existingFileHelper is ignored, and blockTags is awaited but never read, since no copy method
     * exists here.
     */
    public ItemTagsProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider,
                            CompletableFuture<TagsProvider.TagLookup<Block>> blockTags, String modId,
                            @Nullable ExistingFileHelper existingFileHelper) {
        super(output, Registries.ITEM, lookupProvider, BuiltInRegistries.ITEM::getKey, modId);
        this.blockTags = blockTags;
    }

    @Override
    public CompletableFuture<?> run(CachedOutput output) {
        return blockTags.thenCompose(tags -> super.run(output));
    }
}
