// Stand-in for Minecraft 1.21.1; not the game's code.
package net.minecraft.data;

import java.nio.file.Path;

import net.minecraft.core.Registry;
import net.minecraft.resources.*;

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

    /**
     * Lacks the game's REPORTS target.
     */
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
