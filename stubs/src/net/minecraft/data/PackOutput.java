// Stand-in for Minecraft 1.21.1: plain behaviour for this mod's calls, not the game's code.
package net.minecraft.data;

import java.nio.file.Path;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class PackOutput {
    private final Path outputFolder;

    public PackOutput(Path outputFolder) {
        this.outputFolder = outputFolder;
    }

    public Path getOutputFolder(Target target) {
        return outputFolder.resolve(target.directory);
    }

    public PathProvider createPathProvider(Target target, String kind) {
        return new PathProvider(this, target, kind);
    }

    /** Folder of a registry's elements: "worldgen/placed_feature" for vanilla, "neoforge/biome_modifier" for others. */
    public PathProvider createRegistryElementsPathProvider(ResourceKey<? extends Registry<?>> registryKey) {
        return createPathProvider(Target.DATA_PACK, registryDir(registryKey));
    }

    public PathProvider createRegistryTagsPathProvider(ResourceKey<? extends Registry<?>> registryKey) {
        return createPathProvider(Target.DATA_PACK, "tags/" + registryDir(registryKey));
    }

    private static String registryDir(ResourceKey<? extends Registry<?>> registryKey) {
        ResourceLocation id = registryKey.location();
        return id.getNamespace().equals("minecraft") ? id.getPath() : id.getNamespace() + "/" + id.getPath();
    }

    public enum Target {
        DATA_PACK("data"),
        RESOURCE_PACK("assets");

        final String directory;

        Target(String directory) {
            this.directory = directory;
        }
    }

    public static class PathProvider {
        private final Path root;
        private final String kind;

        PathProvider(PackOutput output, Target target, String kind) {
            this.root = output.getOutputFolder(target);
            this.kind = kind;
        }

        public Path json(ResourceLocation id) {
            return root.resolve(id.getNamespace()).resolve(kind).resolve(id.getPath() + ".json");
        }
    }
}
