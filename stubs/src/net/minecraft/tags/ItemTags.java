// Stand-in for Minecraft 1.21.1; not the game's code.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public final class ItemTags {
    public static final TagKey<Item> SWORDS = create("swords");
    public static final TagKey<Item> AXES = create("axes");
    public static final TagKey<Item> PICKAXES = create("pickaxes");
    public static final TagKey<Item> HEAD_ARMOR = create("head_armor");
    public static final TagKey<Item> CHEST_ARMOR = create("chest_armor");
    public static final TagKey<Item> LEG_ARMOR = create("leg_armor");
    public static final TagKey<Item> FOOT_ARMOR = create("foot_armor");

    private static TagKey<Item> create(String name) {
        return TagKey.create(Registries.ITEM, ResourceLocation.withDefaultNamespace(name));
    }
}
