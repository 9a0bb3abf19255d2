// Stand-in for Minecraft 1.21.1; not the game's code.
package net.minecraft.world.entity;

import javax.annotation.Nullable;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.animal.*;
import net.minecraft.world.entity.animal.horse.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.*;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.*;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    public static final EntityType<Arrow> ARROW = register("arrow", Builder.<Arrow>of(Arrow::new, MobCategory.MISC).sized(0.5F, 0.5F));
    public static final EntityType<Bogged> BOGGED = register("bogged", Builder.of(Bogged::new, MobCategory.MONSTER).sized(0.6F, 1.99F));
    public static final EntityType<Dolphin> DOLPHIN = register("dolphin", Builder.of(Dolphin::new, MobCategory.WATER_CREATURE).sized(0.9F, 0.6F));
    public static final EntityType<Drowned> DROWNED = register("drowned", Builder.<Drowned>of(Drowned::new, MobCategory.MONSTER).sized(0.6F, 1.95F));
    public static final EntityType<ExperienceOrb> EXPERIENCE_ORB = register("experience_orb", Builder.<ExperienceOrb>of(ExperienceOrb::new, MobCategory.MISC).sized(0.5F, 0.5F));
    public static final EntityType<Husk> HUSK = register("husk", Builder.<Husk>of(Husk::new, MobCategory.MONSTER).sized(0.6F, 1.95F));
    public static final EntityType<IronGolem> IRON_GOLEM = register("iron_golem", Builder.of(IronGolem::new, MobCategory.MISC).sized(1.4F, 2.7F));
    public static final EntityType<ItemEntity> ITEM = register("item", Builder.<ItemEntity>of(ItemEntity::new, MobCategory.MISC).sized(0.25F, 0.25F));
    public static final EntityType<Pillager> PILLAGER = register("pillager", Builder.of(Pillager::new, MobCategory.MONSTER).sized(0.6F, 1.95F));
    public static final EntityType<Player> PLAYER = register("player", Builder.<Player>createNothing(MobCategory.MISC).sized(0.6F, 1.8F));
    public static final EntityType<Skeleton> SKELETON = register("skeleton", Builder.of(Skeleton::new, MobCategory.MONSTER).sized(0.6F, 1.99F));
    public static final EntityType<SkeletonHorse> SKELETON_HORSE = register("skeleton_horse", Builder.of(SkeletonHorse::new, MobCategory.CREATURE).sized(1.3964844F, 1.6F));
    public static final EntityType<Stray> STRAY = register("stray", Builder.of(Stray::new, MobCategory.MONSTER).sized(0.6F, 1.99F));
    public static final EntityType<ThrownTrident> TRIDENT = register("trident", Builder.<ThrownTrident>of(ThrownTrident::new, MobCategory.MISC).sized(0.5F, 0.5F));
    public static final EntityType<Villager> VILLAGER = register("villager", Builder.<Villager>of(Villager::new, MobCategory.MISC).sized(0.6F, 1.95F));
    public static final EntityType<WitherSkeleton> WITHER_SKELETON = register("wither_skeleton", Builder.of(WitherSkeleton::new, MobCategory.MONSTER).fireImmune().sized(0.7F, 2.4F));
    public static final EntityType<Zombie> ZOMBIE = register("zombie", Builder.<Zombie>of(Zombie::new, MobCategory.MONSTER).sized(0.6F, 1.95F));
    public static final EntityType<ZombieHorse> ZOMBIE_HORSE = register("zombie_horse", Builder.of(ZombieHorse::new, MobCategory.CREATURE).sized(1.3964844F, 1.6F));

    @Nullable
    private final EntityFactory<T> factory;
    private final float width;
    private final float height;
    private final boolean fireImmune;

    private static <T extends Entity> EntityType<T> register(String name, Builder<T> builder) {
        return Registry.register(BuiltInRegistries.ENTITY_TYPE, name, builder.build(name));
    }

    public EntityType(@Nullable EntityFactory<T> factory, float width, float height, boolean fireImmune) {
        this.factory = factory;
        this.width = width;
        this.height = height;
        this.fireImmune = fireImmune;
    }

    @Nullable
    public T create(Level level) {
        // The game's create also returns null when the type's feature flags are disabled in the
        // level, but this stub has no such check.
        return factory == null ? null : factory.create(this, level);
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public boolean fireImmune() {
        return fireImmune;
    }

    public String getDescriptionId() {
        ResourceLocation id = BuiltInRegistries.ENTITY_TYPE.getKey(this);
        return id == null ? "entity.unregistered" : "entity." + id.getNamespace() + "." + id.getPath();
    }

    public Component getDescription() {
        return Component.translatable(getDescriptionId());
    }

    @Override
    public String toString() {
        ResourceLocation id = BuiltInRegistries.ENTITY_TYPE.getKey(this);
        return id == null ? "unregistered_entity_type" : id.toString();
    }

    @FunctionalInterface
    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        @Nullable
        private final EntityFactory<T> factory;
            private float width = 0.6F;
        private float height = 1.8F;
        private boolean fireImmune;

        /**
         * The category is dropped and never stored here. The game's builder and EntityType keep it
         * for getCategory.
         */
        private Builder(@Nullable EntityFactory<T> factory, MobCategory category) {
            this.factory = factory;
        }

        public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) {
            return new Builder<>(factory, category);
        }

        public static <T extends Entity> Builder<T> createNothing(MobCategory category) {
            return new Builder<>(null, category);
        }

        public Builder<T> sized(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder<T> fireImmune() {
            this.fireImmune = true;
            return this;
        }

        public EntityType<T> build(String id) {
            // The id argument is ignored here, while the game's builder uses it to look up a
            // data-fixer type.
            return new EntityType<>(factory, width, height, fireImmune);
        }
    }
}
