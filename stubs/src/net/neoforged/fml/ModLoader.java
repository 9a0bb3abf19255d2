// Stand-in for NeoForge 21.1: plain behaviour for this mod's calls, not NeoForge's code.
package net.neoforged.fml;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Constructor;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.DataGenerator;
import net.minecraft.world.item.alchemy.PotionBrewing;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.data.event.GatherDataEvent;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

// The stand-in mod loader: finds the mod next to META-INF/neoforge.mods.toml on the classpath,
// constructs it, attaches its subscribers and fires the loading events in order.
public final class ModLoader {
    private static final String MODS_TOML = "META-INF/neoforge.mods.toml";

    private static Dist dist;
    private static IEventBus modBus;
    private static PotionBrewing potionBrewing;
    private static final Map<String, ModContainer> MODS = new LinkedHashMap<>();

    private ModLoader() {
    }

    public static synchronized void load(Dist requested) {
        if (dist != null) {
            if (dist != requested) {
                throw new IllegalStateException("Already loaded for " + dist + ", cannot load for " + requested);
            }
            return;
        }
        dist = requested;
        modBus = BusBuilder.builder().build();
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        if (loader == null) loader = ModLoader.class.getClassLoader();
        try {
            Enumeration<URL> tomls = loader.getResources(MODS_TOML);
            while (tomls.hasMoreElements()) {
                URL toml = tomls.nextElement();
                loadRoot(toml, readModIds(toml), loader);
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot scan the classpath for mods", e);
        }
        if (MODS.isEmpty()) throw new IllegalStateException("No @Mod class found next to " + MODS_TOML);

        BuiltInRegistries.registryKeys().forEach(key -> modBus.post(new RegisterEvent(key)));
        modBus.post(new EntityAttributeCreationEvent());
        modBus.post(new RegisterPayloadHandlersEvent());
        potionBrewing = PotionBrewing.bootstrap();
        if (dist.isClient()) modBus.post(new EntityRenderersEvent.RegisterRenderers());
    }

    public static Dist dist() {
        return dist;
    }

    public static IEventBus modBus() {
        if (modBus == null) throw new IllegalStateException("ModLoader.load has not run");
        return modBus;
    }

    // The brewing recipes gathered from RegisterBrewingRecipesEvent at load.
    public static PotionBrewing potionBrewing() {
        return potionBrewing;
    }

    public static Map<String, ModContainer> mods() {
        return Collections.unmodifiableMap(MODS);
    }

    // The data run: loads the mod (client side, as the data launch does), posts GatherDataEvent on
    // the mod bus and runs every provider its listeners added, writing under out.
    public static void runData(Path out) {
        load(dist == null ? Dist.CLIENT : dist);
        DataGenerator generator = new DataGenerator(out);
        GatherDataEvent event = new GatherDataEvent(generator);
        modBus.post(event);
        event.getGenerator().run();
    }

    private static List<String> readModIds(URL toml) throws IOException {
        List<String> ids = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(toml.openStream(), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String trimmed = line.trim();
                int eq = trimmed.indexOf('=');
                if (eq > 0 && trimmed.substring(0, eq).trim().equals("modId")) {
                    ids.add(trimmed.substring(eq + 1).trim().replace("\"", "").replace("'", ""));
                }
            }
        }
        return ids;
    }

    private static void loadRoot(URL toml, List<String> modIds, ClassLoader loader) throws IOException {
        List<Class<?>> classes = new ArrayList<>();
        for (String name : classNames(toml)) {
            try {
                classes.add(Class.forName(name, false, loader));
            } catch (ClassNotFoundException | LinkageError e) {
                // Not loadable here; it cannot be a mod entry point or subscriber.
            }
        }
        for (String modId : modIds) {
            for (Class<?> cls : classes) {
                Mod mod = cls.getAnnotation(Mod.class);
                if (mod != null && mod.value().equals(modId)) {
                    ModContainer container = new ModContainer(modId, modBus);
                    MODS.put(modId, container);
                    construct(cls, container);
                }
            }
            for (Class<?> cls : classes) {
                EventBusSubscriber sub = cls.getAnnotation(EventBusSubscriber.class);
                if (sub == null || !Arrays.asList(sub.value()).contains(dist)) continue;
                if (!sub.modid().isEmpty() && !sub.modid().equals(modId)) continue;
                (sub.bus() == EventBusSubscriber.Bus.MOD ? modBus : NeoForge.EVENT_BUS).register(cls);
            }
        }
    }

    private static void construct(Class<?> cls, ModContainer container) {
        for (Constructor<?> constructor : cls.getConstructors()) {
            Class<?>[] params = constructor.getParameterTypes();
            Object[] args = new Object[params.length];
            boolean usable = true;
            for (int i = 0; i < params.length; i++) {
                if (params[i] == IEventBus.class) args[i] = modBus;
                else if (params[i] == ModContainer.class) args[i] = container;
                else if (params[i] == Dist.class) args[i] = dist;
                else usable = false;
            }
            if (!usable) continue;
            try {
                constructor.newInstance(args);
                return;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Failed to construct mod " + container.getModId(), e);
            }
        }
        throw new IllegalStateException("No usable constructor on " + cls.getName());
    }

    private static List<String> classNames(URL toml) throws IOException {
        List<String> names = new ArrayList<>();
        if ("jar".equals(toml.getProtocol())) {
            JarURLConnection connection = (JarURLConnection) toml.openConnection();
            connection.setUseCaches(false);
            try (JarFile jar = connection.getJarFile()) {
                for (JarEntry entry : Collections.list(jar.entries())) {
                    addClassName(names, entry.getName());
                }
            }
        } else {
            Path root;
            try {
                root = Paths.get(toml.toURI()).getParent().getParent();
            } catch (URISyntaxException e) {
                throw new IOException(e);
            }
            try (Stream<Path> files = Files.walk(root)) {
                files.filter(Files::isRegularFile)
                        .forEach(p -> addClassName(names, root.relativize(p).toString().replace('\\', '/')));
            }
        }
        return names;
    }

    private static void addClassName(List<String> names, String path) {
        if (path.endsWith(".class") && !path.equals("module-info.class") && !path.startsWith("META-INF/")) {
            names.add(path.substring(0, path.length() - ".class".length()).replace('/', '.'));
        }
    }
}
