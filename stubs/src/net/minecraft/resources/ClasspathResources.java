// Stand-in for Minecraft 1.21.1; not the game's code.
package net.minecraft.resources;

import java.io.*;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.jar.*;
import java.util.stream.Stream;

public final class ClasspathResources {
    public static Map<ResourceLocation, String> listJson(String top, String folder) {
        Map<ResourceLocation, String> found = new LinkedHashMap<>();
        for (File root : roots(top)) {
            try {
                if (root.isDirectory()) {
                    Path base = root.toPath().resolve(top);
                    if (!Files.isDirectory(base)) continue;
                    try (Stream<Path> namespaces = Files.list(base)) {
                        for (Path ns : namespaces.toList()) {
                            Path dir = ns.resolve(folder);
                            if (!Files.isDirectory(dir)) continue;
                            try (Stream<Path> files = Files.list(dir)) {
                                for (Path file : files.filter(f -> f.toString().endsWith(".json")).sorted().toList()) {
                                    String name = file.getFileName().toString();
                                    found.putIfAbsent(ResourceLocation.fromNamespaceAndPath(ns.getFileName().toString(),
                                            name.substring(0, name.length() - 5)), Files.readString(file, StandardCharsets.UTF_8));
                                }
                            }
                        }
                    }
                } else if (root.isFile()) {
                    try (JarFile jar = new JarFile(root)) {
                        Enumeration<JarEntry> entries = jar.entries();
                        while (entries.hasMoreElements()) {
                            JarEntry entry = entries.nextElement();
                            String[] parts = entry.getName().split("/");
                            if (parts.length == 4 && parts[0].equals(top) && parts[2].equals(folder) && parts[3].endsWith(".json")) {
                                try (InputStream in = jar.getInputStream(entry)) {
                                    found.putIfAbsent(ResourceLocation.fromNamespaceAndPath(parts[1],
                                            parts[3].substring(0, parts[3].length() - 5)), new String(in.readAllBytes(), StandardCharsets.UTF_8));
                                }
                            }
                        }
                    }
                }
            } catch (IOException | IllegalArgumentException e) {
                throw new IllegalStateException("Could not read " + top + "/*/" + folder + " from " + root, e);
            }
        }
        return found;
    }

    private static Set<File> roots(String top) {
        Set<File> roots = new LinkedHashSet<>();
        try {
            ClassLoader loader = Thread.currentThread().getContextClassLoader();
            if (loader == null) loader = ClasspathResources.class.getClassLoader();
            Enumeration<URL> urls = loader.getResources(top);
            while (urls.hasMoreElements()) {
                URL url = urls.nextElement();
                String s = url.toString();
                if (s.startsWith("jar:file:")) {
                    roots.add(new File(java.net.URI.create(s.substring(4, s.indexOf("!/")))));
                } else if (s.startsWith("file:")) {
                    roots.add(new File(url.toURI()).getParentFile());
                }
            }
        } catch (IOException | java.net.URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        for (String entry : System.getProperty("java.class.path", "").split(File.pathSeparator)) {
            if (!entry.isEmpty()) roots.add(new File(entry));
        }
        return roots;
    }
}
