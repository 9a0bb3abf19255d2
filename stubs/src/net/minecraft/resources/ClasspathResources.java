// Stand-in for Minecraft 1.21.1; not the game's code.
package net.minecraft.resources;

import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.jar.*;
import java.util.stream.Stream;

public final class ClasspathResources {
    public static Map<ResourceLocation, String> listJson(String top, String folder) {
        Map<ResourceLocation, String> found = new LinkedHashMap<>();
        try {
            for (URL url : Collections.list(ClasspathResources.class.getClassLoader().getResources(top))) {
                String s = url.toString();
                if (s.startsWith("jar:")) {
                    try (JarFile jar = new JarFile(new File(URI.create(s.substring(4, s.indexOf("!/")))))) {
                        for (JarEntry entry : Collections.list(jar.entries())) {
                            String[] parts = entry.getName().split("/");
                            if (parts.length == 4 && parts[0].equals(top) && parts[2].equals(folder) && parts[3].endsWith(".json")) {
                                found.putIfAbsent(ResourceLocation.fromNamespaceAndPath(parts[1], parts[3].replace(".json", "")),
                                        new String(jar.getInputStream(entry).readAllBytes(), StandardCharsets.UTF_8));
                            }
                        }
                    }
                } else {
                    Path base = Paths.get(url.toURI());
                    try (Stream<Path> files = Files.walk(base, 3)) {
                        for (Path file : files.sorted().toList()) {
                            Path rel = base.relativize(file);
                            if (rel.getNameCount() == 3 && rel.getName(1).toString().equals(folder) && file.toString().endsWith(".json")) {
                                found.putIfAbsent(ResourceLocation.fromNamespaceAndPath(rel.getName(0).toString(),
                                        rel.getName(2).toString().replace(".json", "")), Files.readString(file));
                            }
                        }
                    }
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        return found;
    }
}
