// Stand-in for Minecraft 1.21.1: plain behaviour for this mod's calls, not the game's code.
package net.minecraft.world.entity.ai.village.poi;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.PoiTypeTags;

public class PoiTypes {
    public static final ResourceKey<PoiType> ARMORER = register("armorer", true);
    public static final ResourceKey<PoiType> HOME = register("home", true);
    public static final ResourceKey<PoiType> MEETING = register("meeting", true);
    public static final ResourceKey<PoiType> NETHER_PORTAL = register("nether_portal", false);

    private static ResourceKey<PoiType> register(String name, boolean village) {
        ResourceKey<PoiType> key = ResourceKey.create(Registries.POINT_OF_INTEREST_TYPE, ResourceLocation.withDefaultNamespace(name));
        Holder.Reference<PoiType> holder = Registry.registerForHolder(BuiltInRegistries.POINT_OF_INTEREST_TYPE, key, new PoiType(1, 1));
        if (village) {
            holder.bindTags(List.of(PoiTypeTags.VILLAGE));
        }
        return key;
    }
}
