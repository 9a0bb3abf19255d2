// Stand-in for NeoForge 21.1; not NeoForge's code.
package net.neoforged.neoforge.common.data;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;

public class ExistingFileHelper {
    private final Set<String> generated = new HashSet<>();

    // Vanilla assets come with the game; the mod's must be on the classpath or made earlier in the run.
    public boolean exists(ResourceLocation loc, String prefix, String suffix) {
        String path = "assets/" + loc.getNamespace() + "/" + prefix + "/" + loc.getPath() + suffix;
        return loc.getNamespace().equals("minecraft") || generated.contains(path)
                || ExistingFileHelper.class.getClassLoader().getResource(path) != null;
    }

    public void trackGenerated(ResourceLocation loc, String prefix, String suffix) {
        generated.add("assets/" + loc.getNamespace() + "/" + prefix + "/" + loc.getPath() + suffix);
    }
}
