// Stand-in for Minecraft 1.21.1; not the game's code.
package net.minecraft.world.entity.ai.village.poi;

import java.util.List;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.tags.PoiTypeTags;

public class PoiTypes {
    public static final ResourceKey<PoiType> MEETING = ResourceKey.create(Registries.POINT_OF_INTEREST_TYPE,
            ResourceLocation.withDefaultNamespace("meeting"));

    static {
        // Meeting gets 1 ticket and range 1 here, where Minecraft uses 32 and 6.
        Registry.registerForHolder(BuiltInRegistries.POINT_OF_INTEREST_TYPE, MEETING, new PoiType(1, 1))
                .bindTags(List.of(PoiTypeTags.VILLAGE));
    }
}
