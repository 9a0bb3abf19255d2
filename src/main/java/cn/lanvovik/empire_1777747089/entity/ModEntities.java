/*
 * Declares the mod's 15 entity types in one deferred register, which EmpireMod attaches to the mod
 * bus. Each type pairs its entity class's constructor with a mob category and a hitbox. The nine
 * skeleton-side types are 0.6 wide and 1.99 tall, and the six zombie-side types are 0.6 wide and
 * 1.95 tall. The holders resolve only after registration, so callers such as EmpireMod's attribute
 * listener and the example run read them with get().
 */
package cn.lanvovik.empire_1777747089.entity;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Every entity type of the mod. Skeletons use the vanilla skeleton size and zombies the vanilla
 * zombie size; the attribute sets are given to each type in EmpireMod.
 */
public class ModEntities {
    /**
     * The id passed to each register call becomes the path of that type's key in the mod
     * namespace. The same name is given again to build(), so keep the two equal when copying an
     * entry.
     */
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create(Registries.ENTITY_TYPE, "empire_1777747089");

    // ─────────────────── Skeleton empire ───────────────────

    public static final DeferredHolder<EntityType<?>, EntityType<SkeletonLightInfantryman>> SKELETON_LIGHT_INFANTRYMAN =
            ENTITY_TYPES.register("skeleton_light_infantryman", () -> EntityType.Builder
                    .of(SkeletonLightInfantryman::new, MobCategory.MONSTER)
                    .sized(0.6F, 1.99F)
                    .build("skeleton_light_infantryman"));

    /**
     * This is the first mob placed by the example run, at x 6, z 6. Like every entry here, the
     * constructor reference must fit the (EntityType, Level) factory that EntityType.Builder.of
     * expects.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<SkeletonOfficer>> SKELETON_OFFICER =
            ENTITY_TYPES.register("skeleton_officer", () -> EntityType.Builder
                    .of(SkeletonOfficer::new, MobCategory.MONSTER)
                    .sized(0.6F, 1.99F)
                    .build("skeleton_officer"));

    /**
     * Heavy armour does not change the hitbox, which stays at width 0.6 and height 1.99 like the
     * rest of the skeleton side.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<SkeletonHeavyInfantry>> SKELETON_HEAVY_INFANTRY =
            ENTITY_TYPES.register("skeleton_heavy_infantry", () -> EntityType.Builder
                    .of(SkeletonHeavyInfantry::new, MobCategory.MONSTER)
                    .sized(0.6F, 1.99F)
                    .build("skeleton_heavy_infantry"));

    /**
     * The MONSTER category counts it toward the hostile mob cap for natural spawning. Every entry
     * here uses that category except the merchant.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<SkeletonKanertCorps>> SKELETON_KANERT_CORPS =
            ENTITY_TYPES.register("skeleton_kanert_corps", () -> EntityType.Builder
                    .of(SkeletonKanertCorps::new, MobCategory.MONSTER)
                    .sized(0.6F, 1.99F)
                    .build("skeleton_kanert_corps"));

    // A trader, not a monster: it spawns with the creatures and does not despawn in daylight.
    public static final DeferredHolder<EntityType<?>, EntityType<SkeletonTravelingMerchant>> SKELETON_TRAVELING_MERCHANT =
            ENTITY_TYPES.register("skeleton_traveling_merchant", () -> EntityType.Builder
                    .of(SkeletonTravelingMerchant::new, MobCategory.CREATURE)
                    .sized(0.6F, 1.99F)
                    .build("skeleton_traveling_merchant"));

    /**
     * The width of 0.6 lets it pass through one-block gaps, and the height of 1.99 fits two-block
     * openings, the same as the other skeleton types.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<SkeletonSplitter>> SKELETON_SPLITTER =
            ENTITY_TYPES.register("skeleton_splitter", () -> EntityType.Builder
                    .of(SkeletonSplitter::new, MobCategory.MONSTER)
                    .sized(0.6F, 1.99F)
                    .build("skeleton_splitter"));

    /**
     * This is the third mob placed by the example run, at x 18, z 6, between the zombie knight at
     * x 12 and the merchant at x 24.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<SkeletonEmpireInfantry>> SKELETON_EMPIRE_INFANTRY =
            ENTITY_TYPES.register("skeleton_empire_infantry", () -> EntityType.Builder
                    .of(SkeletonEmpireInfantry::new, MobCategory.MONSTER)
                    .sized(0.6F, 1.99F)
                    .build("skeleton_empire_infantry"));

    /**
     * It is registered on the skeleton side, so its hitbox is 1.99 tall, not the 1.95 used by the
     * zombie types.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<SkeletonZombieSlayer>> SKELETON_ZOMBIE_SLAYER =
            ENTITY_TYPES.register("skeleton_zombie_slayer", () -> EntityType.Builder
                    .of(SkeletonZombieSlayer::new, MobCategory.MONSTER)
                    .sized(0.6F, 1.99F)
                    .build("skeleton_zombie_slayer"));

    /**
     * It has the same skeleton hitbox and MONSTER category as the other skeleton-side types, and
     * its attributes come from SoulDevourer.createAttributes in EmpireMod.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<SoulDevourer>> SOUL_DEVOURER =
            ENTITY_TYPES.register("soul_devourer", () -> EntityType.Builder
                    .of(SoulDevourer::new, MobCategory.MONSTER)
                    .sized(0.6F, 1.99F)
                    .build("soul_devourer"));

    // ─────────────────── Zombie empire ───────────────────

    public static final DeferredHolder<EntityType<?>, EntityType<ZombieKnightEntity>> ZOMBIE_KNIGHT =
            ENTITY_TYPES.register("zombie_knight", () -> EntityType.Builder
                    .of(ZombieKnightEntity::new, MobCategory.MONSTER)
                    .sized(0.6F, 1.95F)
                    .build("zombie_knight"));

    /**
     * Zombie-side types are 1.95 tall. With the builder's default eye height of 0.85 of the
     * height, their eyes sit at about 1.66, against about 1.69 for the 1.99-tall skeleton side.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<ZombieLightInfantryman>> ZOMBIE_LIGHT_INFANTRYMAN =
            ENTITY_TYPES.register("zombie_light_infantryman", () -> EntityType.Builder
                    .of(ZombieLightInfantryman::new, MobCategory.MONSTER)
                    .sized(0.6F, 1.95F)
                    .build("zombie_light_infantryman"));

    /**
     * The husk variants keep the zombie hitbox of 0.6 by 1.95 and the MONSTER category.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<HuskKnightEntity>> HUSK_KNIGHT =
            ENTITY_TYPES.register("husk_knight", () -> EntityType.Builder
                    .of(HuskKnightEntity::new, MobCategory.MONSTER)
                    .sized(0.6F, 1.95F)
                    .build("husk_knight"));

    /**
     * It shares the husk knight's hitbox and category and differs only in the entity class it
     * constructs.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<HuskLightInfantryman>> HUSK_LIGHT_INFANTRYMAN =
            ENTITY_TYPES.register("husk_light_infantryman", () -> EntityType.Builder
                    .of(HuskLightInfantryman::new, MobCategory.MONSTER)
                    .sized(0.6F, 1.95F)
                    .build("husk_light_infantryman"));

    /**
     * It is registered as MONSTER like the land zombies; nothing in this registration marks it as
     * a water mob.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<DrownedKnightEntity>> DROWNED_KNIGHT =
            ENTITY_TYPES.register("drowned_knight", () -> EntityType.Builder
                    .of(DrownedKnightEntity::new, MobCategory.MONSTER)
                    .sized(0.6F, 1.95F)
                    .build("drowned_knight"));

    /**
     * This is the last type, and EmpireMod.registerAttributes also ends with it. Any type added
     * below needs a matching attribute entry there before it can be created.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<DrownedLightInfantryman>> DROWNED_LIGHT_INFANTRYMAN =
            ENTITY_TYPES.register("drowned_light_infantryman", () -> EntityType.Builder
                    .of(DrownedLightInfantryman::new, MobCategory.MONSTER)
                    .sized(0.6F, 1.95F)
                    .build("drowned_light_infantryman"));
}
