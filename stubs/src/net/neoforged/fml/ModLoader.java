// Stand-in for NeoForge 21.1; not NeoForge's code.
package net.neoforged.fml;

import java.io.*;
import java.lang.reflect.Constructor;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.jar.*;
import java.util.regex.*;
import java.util.stream.Stream;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.DataGenerator;
import net.minecraft.world.item.alchemy.PotionBrewing;
import net.neoforged.bus.api.*;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.common.*;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.data.event.GatherDataEvent;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class ModLoader {
    private static Dist dist;
    private static IEventBus modBus;
    private static PotionBrewing potionBrewing;

    public static synchronized void load(Dist requested) {
        if (dist != null) return;
        dist = requested;
        modBus = BusBuilder.builder().build();
        ClassLoader loader = ModLoader.class.getClassLoader();
        try {
            for (URL toml : Collections.list(loader.getResources("META-INF/neoforge.mods.toml"))) {
                String text = new String(toml.openStream().readAllBytes(), StandardCharsets.UTF_8);
                List<Class<?>> classes = new ArrayList<>();
                for (String name : classNames(toml)) {
                    try {
                        classes.add(Class.forName(name, false, loader));
                    } catch (ClassNotFoundException | LinkageError e) {
                    }
                }
                Matcher m = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(text);
                while (m.find()) {
                    loadMod(m.group(1), classes);
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        BuiltInRegistries.registryKeys().forEach(key -> modBus.post(new RegisterEvent(key)));
        modBus.post(new EntityAttributeCreationEvent());
        modBus.post(new RegisterPayloadHandlersEvent());
        potionBrewing = PotionBrewing.bootstrap();
        if (dist.isClient()) modBus.post(new EntityRenderersEvent.RegisterRenderers());
    }

    public static Dist dist() {
        return dist;
    }

    public static PotionBrewing potionBrewing() {
        return potionBrewing;
    }

    public static void runData(Path out) {
        load(Dist.CLIENT);
        GatherDataEvent event = new GatherDataEvent(new DataGenerator(out));
        modBus.post(event);
        event.getGenerator().run();
    }

    private static void loadMod(String modId, List<Class<?>> classes) {
        ModContainer container = new ModContainer();
        for (Class<?> cls : classes) {
            Mod mod = cls.getAnnotation(Mod.class);
            if (mod != null && mod.value().equals(modId)) {
                // Takes the first public constructor; NeoForge rejects mod classes with more than
                // one.
                Constructor<?> constructor = cls.getConstructors()[0];
                Object[] args = Arrays.stream(constructor.getParameterTypes())
                        .map(p -> p == IEventBus.class ? modBus : p == Dist.class ? dist : container).toArray();
                try {
                    constructor.newInstance(args);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Failed to construct mod " + modId, e);
                }
            }
        }
        for (Class<?> cls : classes) {
            EventBusSubscriber sub = cls.getAnnotation(EventBusSubscriber.class);
            if (sub != null && Arrays.asList(sub.value()).contains(dist) && (sub.modid().isEmpty() || sub.modid().equals(modId))) {
                (sub.bus() == EventBusSubscriber.Bus.MOD ? modBus : NeoForge.EVENT_BUS).register(cls);
            }
        }
    }

    private static List<String> classNames(URL toml) throws IOException, URISyntaxException {
        List<String> paths = new ArrayList<>();
        if (toml.getProtocol().equals("jar")) {
            String s = toml.toString();
            try (JarFile jar = new JarFile(new File(URI.create(s.substring(4, s.indexOf("!/")))))) {
                jar.stream().forEach(entry -> paths.add(entry.getName()));
            }
        } else {
            Path root = Paths.get(toml.toURI()).getParent().getParent();
            try (Stream<Path> files = Files.walk(root)) {
                files.forEach(p -> paths.add(root.relativize(p).toString().replace('\\', '/')));
            }
        }
        return paths.stream().filter(p -> p.endsWith(".class") && !p.startsWith("META-INF/") && !p.equals("module-info.class"))
                .map(p -> p.substring(0, p.length() - 6).replace('/', '.')).toList();
    }
}
