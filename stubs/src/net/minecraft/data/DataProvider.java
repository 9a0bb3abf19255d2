// Stand-in for Minecraft 1.21.1; not the game's code.
package net.minecraft.data;

import com.google.gson.*;

import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.concurrent.CompletableFuture;

public interface DataProvider {
    CompletableFuture<?> run(CachedOutput output);

    static CompletableFuture<?> saveStable(CachedOutput output, JsonElement json, Path path) {
        try {
            // Keys keep their insertion order here, while the game's version sorts them.
            String text = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create().toJson(json) + "\n";
            output.writeIfNeeded(path, text.getBytes(StandardCharsets.UTF_8));
            return CompletableFuture.completedFuture(null);
        } catch (Exception e) {
            return CompletableFuture.failedFuture(e);
        }
    }
}
