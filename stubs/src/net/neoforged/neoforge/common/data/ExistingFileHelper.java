// Stand-in for NeoForge 21.1; not NeoForge's code.
package net.neoforged.neoforge.common.data;

import java.util.*;

import net.minecraft.resources.ResourceLocation;

public class ExistingFileHelper {
    private final Set<String> generated = new HashSet<>();

    public boolean exists(ResourceLocation loc, String prefix, String suffix) {
        String path = "assets/" + loc.getNamespace() + "/" + prefix + "/" + loc.getPath() + suffix;
        return loc.getNamespace().equals("minecraft") || generated.contains(path)
                || ExistingFileHelper.class.getClassLoader().getResource(path) != null;
    }

    public void trackGenerated(ResourceLocation loc, String prefix, String suffix) {
        generated.add("assets/" + loc.getNamespace() + "/" + prefix + "/" + loc.getPath() + suffix);
    }
}
