// Stand-in for Minecraft 1.21.1; not the game's code.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    public static final SoundEvent DROWNED_AMBIENT = register("entity.drowned.ambient");
    public static final SoundEvent DROWNED_AMBIENT_WATER = register("entity.drowned.ambient_water");
    public static final SoundEvent DROWNED_DEATH = register("entity.drowned.death");
    public static final SoundEvent DROWNED_DEATH_WATER = register("entity.drowned.death_water");
    public static final SoundEvent DROWNED_HURT = register("entity.drowned.hurt");
    public static final SoundEvent DROWNED_HURT_WATER = register("entity.drowned.hurt_water");
    public static final SoundEvent DROWNED_STEP = register("entity.drowned.step");
    public static final SoundEvent GENERIC_DRINK = register("entity.generic.drink");
    public static final SoundEvent HUSK_AMBIENT = register("entity.husk.ambient");
    public static final SoundEvent HUSK_DEATH = register("entity.husk.death");
    public static final SoundEvent HUSK_HURT = register("entity.husk.hurt");
    public static final SoundEvent SKELETON_AMBIENT = register("entity.skeleton.ambient");
    public static final SoundEvent SKELETON_DEATH = register("entity.skeleton.death");
    public static final SoundEvent SKELETON_HURT = register("entity.skeleton.hurt");
    public static final SoundEvent SKELETON_STEP = register("entity.skeleton.step");
    public static final SoundEvent STRAY_AMBIENT = register("entity.stray.ambient");
    public static final SoundEvent STRAY_DEATH = register("entity.stray.death");
    public static final SoundEvent STRAY_HURT = register("entity.stray.hurt");
    public static final SoundEvent STRAY_STEP = register("entity.stray.step");
    public static final SoundEvent VILLAGER_NO = register("entity.villager.no");
    public static final SoundEvent VILLAGER_YES = register("entity.villager.yes");
    public static final SoundEvent ZOMBIE_AMBIENT = register("entity.zombie.ambient");
    public static final SoundEvent ZOMBIE_DEATH = register("entity.zombie.death");
    public static final SoundEvent ZOMBIE_HURT = register("entity.zombie.hurt");
    /**
     * Holder.direct here; the game hands out registry reference holders for these sounds.
     */
    public static final Holder<SoundEvent> ARMOR_EQUIP_LEATHER = Holder.direct(register("item.armor.equip_leather"));
    public static final Holder<SoundEvent> ARMOR_EQUIP_IRON = Holder.direct(register("item.armor.equip_iron"));
    public static final Holder<SoundEvent> ARMOR_EQUIP_NETHERITE = Holder.direct(register("item.armor.equip_netherite"));

    private static SoundEvent register(String name) {
        // Nothing is registered here; the game puts each sound event into the sound event registry
        // under this name.
        return SoundEvent.createVariableRangeEvent(ResourceLocation.withDefaultNamespace(name));
    }
}
