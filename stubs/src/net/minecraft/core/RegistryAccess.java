// Stand-in for Minecraft 1.21.1; not the game's code.
package net.minecraft.core;

import com.google.gson.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.item.enchantment.Enchantment;

import java.util.*;

public interface RegistryAccess extends HolderLookup.Provider {
    <E> Optional<Registry<E>> registry(ResourceKey<? extends Registry<? extends E>> key);

    default <E> Registry<E> registryOrThrow(ResourceKey<? extends Registry<? extends E>> key) {
        return this.<E>registry(key).orElseThrow(() -> new IllegalStateException("Missing registry: " + key.location()));
    }

    @Override
    default <T> Optional<HolderLookup.RegistryLookup<T>> lookup(ResourceKey<? extends Registry<? extends T>> key) {
        return this.<T>registry(key).map(Registry::asLookup);
    }

    static RegistryAccess instance() {
        return Loaded.INSTANCE;
    }

    final class Loaded implements RegistryAccess {
        private static final Loaded INSTANCE = new Loaded();
        private final MappedRegistry<Enchantment> enchantments = new MappedRegistry<>(Registries.ENCHANTMENT);
        private final MappedRegistry<DamageType> damageTypes = new MappedRegistry<>(Registries.DAMAGE_TYPE);

        /**
         * The game loads these registries from data packs; here a fixed list is seeded with
         * default-built Enchantment objects and damage types, then JSON on the classpath adds
         * more, a repeated id overwriting the earlier entry.
         */
        private Loaded() {
            for (String e : new String[] {"protection", "sharpness", "smite", "unbreaking", "flame"}) {
                enchantments.register(ResourceKey.create(Registries.ENCHANTMENT, ResourceLocation.withDefaultNamespace(e)), new Enchantment());
            }
            for (ResourceLocation id : ClasspathResources.listJson("data", "enchantment").keySet()) {
                enchantments.register(ResourceKey.create(Registries.ENCHANTMENT, id), new Enchantment());
            }
            String[][] vanillaDamageTypes = {{"generic", "generic"}, {"generic_kill", "genericKill"}, {"mob_attack", "mob"},
                    {"player_attack", "player"}, {"arrow", "arrow"}, {"trident", "trident"}, {"in_fire", "inFire"},
                    {"on_fire", "onFire"}};
            for (String[] d : vanillaDamageTypes) {
                damageTypes.register(ResourceKey.create(Registries.DAMAGE_TYPE, ResourceLocation.withDefaultNamespace(d[0])),
                        new DamageType(d[1], 0.1F));
            }
            for (Map.Entry<ResourceLocation, String> file : ClasspathResources.listJson("data", "damage_type").entrySet()) {
                JsonObject json = JsonParser.parseString(file.getValue()).getAsJsonObject();
                damageTypes.register(ResourceKey.create(Registries.DAMAGE_TYPE, file.getKey()),
                        new DamageType(json.get("message_id").getAsString(), json.get("exhaustion").getAsFloat()));
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        public <E> Optional<Registry<E>> registry(ResourceKey<? extends Registry<? extends E>> key) {
            if (key.location().equals(Registries.ENCHANTMENT.location())) return Optional.of((Registry<E>) enchantments);
            if (key.location().equals(Registries.DAMAGE_TYPE.location())) return Optional.of((Registry<E>) damageTypes);
            // Never empty: any other key gets a built-in registry, created empty if new; the
            // game's lookup returns empty for a registry it lacks.
            return Optional.of(BuiltInRegistries.byKey((ResourceKey<Registry<E>>) key));
        }
    }
}
