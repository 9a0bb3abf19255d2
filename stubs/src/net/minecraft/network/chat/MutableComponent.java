// Stand-in for Minecraft 1.21.1; not the game's code.
package net.minecraft.network.chat;

import com.google.gson.*;
import net.minecraft.resources.*;

import java.util.*;
import java.util.regex.*;

public class MutableComponent implements Component {
    /**
     * Also accepts %d, which the game rejects as an unsupported format.
     */
    private static final Pattern FORMAT = Pattern.compile("%(?:(\\d+)\\$)?([sd%])");
    private final String text;
    private final String key;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();

    MutableComponent(String text, String key, Object[] args) {
        this.text = text;
        this.key = key;
        this.args = args;
    }

    public MutableComponent append(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    @Override
    public String getString() {
        StringBuilder out = new StringBuilder(key == null ? text : translate());
        for (Component sibling : siblings) out.append(sibling.getString());
        return out.toString();
    }

    private String translate() {
        String pattern = Language.TRANSLATIONS.get(key);
        if (pattern == null) return key;
        StringBuilder out = new StringBuilder();
        Matcher m = FORMAT.matcher(pattern);
        int next = 0;
        int last = 0;
        while (m.find()) {
            out.append(pattern, last, m.start());
            last = m.end();
            if (m.group(2).equals("%")) {
                out.append('%');
                continue;
            }
            int index = m.group(1) != null ? Integer.parseInt(m.group(1)) - 1 : next++;
            // A missing argument becomes an empty string here, where the game treats it as a
            // format error and shows the untranslated pattern.
            Object arg = index < args.length ? args[index] : "";
            out.append(arg instanceof Component c ? c.getString() : String.valueOf(arg));
        }
        out.append(pattern.substring(last));
        return out.toString();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MutableComponent other && Objects.equals(text, other.text) && Objects.equals(key, other.key)
                && Arrays.equals(args, other.args) && siblings.equals(other.siblings);
    }

    @Override
    public int hashCode() {
        return Objects.hash(text, key, Arrays.hashCode(args), siblings);
    }

    private static final class Language {
        private static final Map<String, String> TRANSLATIONS = load();

        private static Map<String, String> load() {
            Map<String, String> map = new HashMap<>();
            for (Map.Entry<ResourceLocation, String> file : ClasspathResources.listJson("assets", "lang").entrySet()) {
                if (!file.getKey().getPath().equals("en_us")) continue;
                for (Map.Entry<String, JsonElement> e : JsonParser.parseString(file.getValue()).getAsJsonObject().entrySet()) {
                    map.put(e.getKey(), e.getValue().getAsString());
                }
            }
            return map;
        }
    }
}
