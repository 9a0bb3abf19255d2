// Stand-in for Minecraft 1.21.1: plain behaviour for this mod's calls, not the game's code.
package net.minecraft.core;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ClasspathResources;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.item.enchantment.Enchantment;

import java.util.Map;
import java.util.Optional;

public interface RegistryAccess extends HolderLookup.Provider {
    <E> Optional<Registry<E>> registry(ResourceKey<? extends Registry<? extends E>> key);

    default <E> Registry<E> registryOrThrow(ResourceKey<? extends Registry<? extends E>> key) {
        return this.<E>registry(key).orElseThrow(() -> new IllegalStateException("Missing registry: " + key.location()));
    }

    @Override
    default <T> Optional<HolderLookup.RegistryLookup<T>> lookup(ResourceKey<? extends Registry<? extends T>> key) {
        return this.<T>registry(key).map(Registry::asLookup);
    }

    /** The one registry access of the running game: built-in registries plus the data-driven ones read from the classpath. */
    static RegistryAccess instance() {
        return Loaded.INSTANCE;
    }

    final class Loaded implements RegistryAccess {
        private static final Loaded INSTANCE = new Loaded();
        private final MappedRegistry<Enchantment> enchantments = new MappedRegistry<>(Registries.ENCHANTMENT);
        private final MappedRegistry<DamageType> damageTypes = new MappedRegistry<>(Registries.DAMAGE_TYPE);

        private Loaded() {
            String[][] vanillaEnchantments = {{"protection", "4"}, {"sharpness", "5"}, {"smite", "5"},
                    {"flame", "1"}, {"unbreaking", "3"}, {"power", "5"}, {"punch", "2"}, {"infinity", "1"},
                    {"fire_aspect", "2"}, {"knockback", "2"}, {"looting", "3"}, {"mending", "1"}};
            for (String[] e : vanillaEnchantments) {
                enchantments.register(ResourceKey.create(Registries.ENCHANTMENT, ResourceLocation.withDefaultNamespace(e[0])),
                        new Enchantment(Component.translatable("enchantment.minecraft." + e[0]), Integer.parseInt(e[1])));
            }
            String[][] vanillaDamageTypes = {{"generic", "generic", "0"}, {"generic_kill", "genericKill", "0"},
                    {"mob_attack", "mob", "0.1"}, {"mob_attack_no_aggro", "mob", "0.1"}, {"player_attack", "player", "0.1"},
                    {"arrow", "arrow", "0.1"}, {"trident", "trident", "0.1"}, {"mob_projectile", "mob", "0.1"},
                    {"thrown", "thrown", "0.1"}, {"magic", "magic", "0"}, {"indirect_magic", "indirectMagic", "0"},
                    {"wither", "wither", "0"}, {"in_fire", "inFire", "0.1"}, {"on_fire", "onFire", "0"},
                    {"lava", "lava", "0.1"}, {"fall", "fall", "0"}, {"drown", "drown", "0"}, {"starve", "starve", "0"},
                    {"explosion", "explosion", "0.1"}, {"player_explosion", "explosion.player", "0.1"}};
            for (String[] d : vanillaDamageTypes) {
                damageTypes.register(ResourceKey.create(Registries.DAMAGE_TYPE, ResourceLocation.withDefaultNamespace(d[0])),
                        new DamageType(d[1], Float.parseFloat(d[2])));
            }
            for (Map.Entry<ResourceLocation, String> file : ClasspathResources.listJson("data", "enchantment").entrySet()) {
                if (enchantments.containsKey(file.getKey())) continue;
                JsonObject json = JsonParser.parseString(file.getValue()).getAsJsonObject();
                enchantments.register(ResourceKey.create(Registries.ENCHANTMENT, file.getKey()),
                        new Enchantment(component(json.get("description")), json.has("max_level") ? json.get("max_level").getAsInt() : 1));
            }
            for (Map.Entry<ResourceLocation, String> file : ClasspathResources.listJson("data", "damage_type").entrySet()) {
                if (damageTypes.containsKey(file.getKey())) continue;
                JsonObject json = JsonParser.parseString(file.getValue()).getAsJsonObject();
                damageTypes.register(ResourceKey.create(Registries.DAMAGE_TYPE, file.getKey()),
                        new DamageType(json.get("message_id").getAsString(), json.has("exhaustion") ? json.get("exhaustion").getAsFloat() : 0.0F));
            }
        }

        private static Component component(JsonElement json) {
            if (json == null) return Component.empty();
            if (json.isJsonPrimitive()) return Component.literal(json.getAsString());
            JsonObject obj = json.getAsJsonObject();
            if (obj.has("translate")) return Component.translatable(obj.get("translate").getAsString());
            return Component.literal(obj.has("text") ? obj.get("text").getAsString() : "");
        }

        @Override
        @SuppressWarnings("unchecked")
        public <E> Optional<Registry<E>> registry(ResourceKey<? extends Registry<? extends E>> key) {
            if (key.location().equals(Registries.ENCHANTMENT.location())) return Optional.of((Registry<E>) enchantments);
            if (key.location().equals(Registries.DAMAGE_TYPE.location())) return Optional.of((Registry<E>) damageTypes);
            return Optional.of(BuiltInRegistries.byKey((ResourceKey<Registry<E>>) key));
        }
    }
}
