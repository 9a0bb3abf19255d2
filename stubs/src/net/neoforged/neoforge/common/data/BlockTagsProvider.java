// Stand-in for NeoForge 21.1; not NeoForge's code.
package net.neoforged.neoforge.common.data;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.*;
import net.minecraft.data.PackOutput;
import net.minecraft.data.tags.TagsProvider;
import net.minecraft.world.level.block.Block;

import org.jetbrains.annotations.Nullable;

public abstract class BlockTagsProvider extends TagsProvider<Block> {
    public BlockTagsProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider, String modId,
                             @Nullable ExistingFileHelper existingFileHelper) {
        // Drops the file helper, which the game passes on to its superclass.
        super(output, Registries.BLOCK, lookupProvider, BuiltInRegistries.BLOCK::getKey, modId);
    }
}
