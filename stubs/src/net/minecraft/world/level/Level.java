// Stand-in for Minecraft 1.21.1; not the game's code.
package net.minecraft.world.level;

import java.util.*;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.core.*;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;
import net.minecraft.util.RandomSource;
import net.minecraft.world.*;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;

/**
 * Keeps an in-memory world: set blocks live in a position map over an implicit stone floor up to y
 * 63, and entities live in an id-keyed map in insertion order. The second constructor shares both
 * maps with another level, so a client view and its server level see the same blocks and entities.
 */
public abstract class Level implements LevelAccessor {
    public static final ResourceKey<Level> OVERWORLD =
            ResourceKey.create(Registries.DIMENSION, ResourceLocation.withDefaultNamespace("overworld"));
    public static final int FLOOR_TOP_Y = 63;

    public final boolean isClientSide;
    public final RandomSource random = RandomSource.create();
    protected final Map<Integer, Entity> entities;
    protected final Map<BlockPos, BlockState> blocks;
    protected long gameTime;
    protected long dayTime;
    private DamageSources damageSources;

    protected Level(boolean isClientSide) {
        this.isClientSide = isClientSide;
        this.entities = new LinkedHashMap<>();
        this.blocks = new HashMap<>();
    }

    protected Level(boolean isClientSide, Level viewed) {
        this.isClientSide = isClientSide;
        this.entities = viewed.entities;
        this.blocks = viewed.blocks;
    }

    @Override
    public boolean isClientSide() {
        return isClientSide;
    }

    public ResourceKey<Level> dimension() {
        // Always the overworld in this stub.
        return OVERWORLD;
    }

    @Override
    public RandomSource getRandom() {
        return random;
    }

    public RegistryAccess registryAccess() {
        return RegistryAccess.instance();
    }

    public DamageSources damageSources() {
        if (damageSources == null) {
            damageSources = new DamageSources(registryAccess());
        }
        return damageSources;
    }

    public long getGameTime() {
        return gameTime;
    }

    public long getDayTime() {
        return dayTime;
    }

    public boolean isDay() {
        // Judged by day time alone, where the game uses sky darkness.
        return getDayTime() % 24000L < 12000L;
    }

    @Override
    public DifficultyInstance getCurrentDifficultyAt(BlockPos pos) {
        // Always normal difficulty, ignoring position and moon phase, unlike the game.
        return new DifficultyInstance(Difficulty.NORMAL, dayTime, 0L, 1.0F);
    }

    @Override
    public BlockState getBlockState(BlockPos pos) {
        BlockState state = blocks.get(key(pos));
        if (state != null) return state;
        // Unset positions read as stone at or below y 63 and as air above it.
        return pos.getY() <= FLOOR_TOP_Y ? Blocks.STONE.defaultBlockState() : Blocks.AIR.defaultBlockState();
    }

    @Override
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        blocks.put(key(pos), state);
        return true;
    }

    @Override
    public int getHeight(Heightmap.Types type, int x, int z) {
        int top = FLOOR_TOP_Y;
        for (BlockPos pos : blocks.keySet()) {
            if (pos.getX() == x && pos.getZ() == z && pos.getY() > top) top = pos.getY();
        }
        for (int y = top; y >= -64; y--) {
            if (!getBlockState(new BlockPos(x, y, z)).isAir()) return y + 1;
        }
        return -64;
    }

    private static BlockPos key(BlockPos pos) {
        return new BlockPos(pos.getX(), pos.getY(), pos.getZ());
    }

    @Override
    public boolean addFreshEntity(Entity entity) {
        return addLoadedEntity(entity, false);
    }

    public boolean addLoadedEntity(Entity entity) {
        return addLoadedEntity(entity, true);
    }

    private boolean addLoadedEntity(Entity entity, boolean loaded) {
        if (entity == null || entities.containsKey(entity.getId())
                || NeoForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this, loaded)).isCanceled()) return false;
        entities.put(entity.getId(), entity);
        return true;
    }

    @Nullable
    public Entity getEntity(int id) {
        return entities.get(id);
    }

    public List<Entity> getAllEntities() {
        return new ArrayList<>(entities.values());
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB area) {
        return getEntitiesOfClass(type, area, e -> true);
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB area, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity entity : new ArrayList<>(entities.values())) {
            if (entity.isRemoved() || !type.isInstance(entity)) continue;
            T typed = type.cast(entity);
            if (entity.getBoundingBox().intersects(area) && filter.test(typed)) found.add(typed);
        }
        return found;
    }

    public List<Entity> getEntities(@Nullable Entity except, AABB area, Predicate<? super Entity> filter) {
        List<Entity> found = new ArrayList<>();
        for (Entity entity : new ArrayList<>(entities.values())) {
            if (entity == except || entity.isRemoved()) continue;
            if (entity.getBoundingBox().intersects(area) && filter.test(entity)) found.add(entity);
        }
        return found;
    }

    public List<? extends Player> players() {
        List<Player> players = new ArrayList<>();
        for (Entity entity : entities.values()) {
            if (entity instanceof Player player && !player.isRemoved()) players.add(player);
        }
        return players;
    }

    @Nullable
    public Player getNearestPlayer(Entity from, double maxDistance) {
        Player nearest = null;
        double best = Double.MAX_VALUE;
        for (Player player : players()) {
            double distSqr = player.distanceToSqr(from);
            if ((maxDistance < 0.0 || distSqr < maxDistance * maxDistance) && distSqr < best) {
                best = distSqr;
                nearest = player;
            }
        }
        return nearest;
    }

    @Nullable
    public Player getPlayerByUUID(UUID uuid) {
        for (Player player : players()) {
            if (player.getUUID().equals(uuid)) return player;
        }
        return null;
    }
}
