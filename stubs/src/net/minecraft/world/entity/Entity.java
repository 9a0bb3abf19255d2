// Stand-in for Minecraft 1.21.1; not the game's code.
package net.minecraft.world.entity;

import java.util.*;
import java.util.concurrent.atomic.AtomicInteger;

import javax.annotation.Nullable;

import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.*;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public abstract class Entity {
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();

    private final EntityType<?> type;
    private Level level;
    private final int id = ENTITY_COUNTER.incrementAndGet();
    protected UUID uuid;
    protected final RandomSource random = RandomSource.create();
    public int tickCount;
    private Vec3 position = Vec3.ZERO;
    private Vec3 deltaMovement = Vec3.ZERO;
    private float yRot;
    private AABB bb;
    private int remainingFireTicks;
    private boolean noGravity;
    private boolean shiftKeyDown;
    @Nullable
    private Component customName;
    @Nullable
    private RemovalReason removalReason;
    @Nullable
    private Entity vehicle;
    private final List<Entity> passengers = new ArrayList<>();
    private final Map<AttachmentType<?>, Object> attachments = new HashMap<>();

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.uuid = new UUID(random.nextLong(), random.nextLong());
        this.bb = makeBoundingBox();
    }

    public EntityType<?> getType() {
        return type;
    }

    public Level level() {
        return level;
    }

    public RegistryAccess registryAccess() {
        return level.registryAccess();
    }

    public DamageSources damageSources() {
        return level.damageSources();
    }

    public RandomSource getRandom() {
        return random;
    }

    public int getId() {
        return id;
    }

    public UUID getUUID() {
        return uuid;
    }

    public String getStringUUID() {
        return uuid.toString();
    }

    public Vec3 position() {
        return position;
    }

    public double getX() {
        return position.x;
    }

    public double getY() {
        return position.y;
    }

    public double getZ() {
        return position.z;
    }

    public BlockPos blockPosition() {
        return BlockPos.containing(position.x, position.y, position.z);
    }

    public void setPos(double x, double y, double z) {
        this.position = new Vec3(x, y, z);
        this.bb = makeBoundingBox();
    }

    public void moveTo(double x, double y, double z, float yRot, float xRot) {
        setYRot(yRot);
        setPos(x, y, z);
    }

    public void teleportTo(double x, double y, double z) {
        setPos(x, y, z);
        for (Entity passenger : passengers) {
            passenger.positionOnVehicle();
        }
    }

    public float getYRot() {
        return yRot;
    }

    public void setYRot(float yRot) {
        this.yRot = yRot;
    }

    public Vec3 getDeltaMovement() {
        return deltaMovement;
    }

    public void setDeltaMovement(Vec3 deltaMovement) {
        this.deltaMovement = deltaMovement;
    }

    public void setDeltaMovement(double x, double y, double z) {
        setDeltaMovement(new Vec3(x, y, z));
    }

    protected AABB makeBoundingBox() {
        double half = type.getWidth() / 2.0;
        return new AABB(position.x - half, position.y, position.z - half,
                position.x + half, position.y + type.getHeight(), position.z + half);
    }

    public AABB getBoundingBox() {
        return bb;
    }

    public float getBbHeight() {
        return type.getHeight();
    }

    public double distanceToSqr(double x, double y, double z) {
        double dx = getX() - x;
        double dy = getY() - y;
        double dz = getZ() - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public double distanceToSqr(Entity entity) {
        return distanceToSqr(entity.position());
    }

    public double distanceToSqr(Vec3 pos) {
        return distanceToSqr(pos.x, pos.y, pos.z);
    }

    public boolean isNoGravity() {
        return noGravity;
    }

    public void setNoGravity(boolean noGravity) {
        this.noGravity = noGravity;
    }

    public boolean isInWater() {
        // Always false here; the game reports whether the entity touched water during its last
        // update.
        return false;
    }

    public void setShiftKeyDown(boolean shiftKeyDown) {
        this.shiftKeyDown = shiftKeyDown;
    }

    public boolean isCrouching() {
        return shiftKeyDown;
    }

    public boolean fireImmune() {
        return type.fireImmune();
    }

    public void setRemainingFireTicks(int ticks) {
        this.remainingFireTicks = ticks;
    }

    public void igniteForSeconds(float seconds) {
        int ticks = (int) Math.floor(seconds * 20.0F);
        if (remainingFireTicks < ticks) {
            setRemainingFireTicks(ticks);
        }
    }

    public boolean isOnFire() {
        return remainingFireTicks > 0 && !fireImmune();
    }

    public boolean isAlive() {
        return !isRemoved();
    }

    public boolean isRemoved() {
        return removalReason != null;
    }

    public void remove(RemovalReason reason) {
        if (removalReason == null) {
            removalReason = reason;
        }
        ejectPassengers();
        stopRiding();
    }

    public void discard() {
        remove(RemovalReason.DISCARDED);
    }

    public boolean hurt(DamageSource source, float amount) {
        return false;
    }

    public void tick() {
        baseTick();
    }

    public void baseTick() {
        tickCount++;
        if (vehicle != null) {
            if (vehicle.isRemoved()) {
                stopRiding();
            } else {
                positionOnVehicle();
            }
        }
        if (remainingFireTicks > 0) {
            if (fireImmune()) {
                remainingFireTicks = Math.max(0, remainingFireTicks - 4);
            } else {
                // Fire damage is timed by tickCount here; the game hurts when remainingFireTicks
                // is a multiple of 20 and the entity is not in lava.
                if (tickCount % 20 == 0) {
                    hurt(damageSources().onFire(), 1.0F);
                }
                remainingFireTicks--;
            }
        }
    }

    /**
     * Plays nothing here; the game plays the sound at the entity's position unless the entity is
     * silent.
     */
    public void playSound(SoundEvent sound, float volume, float pitch) {
    }

    public InteractionResult interact(Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    public boolean startRiding(Entity vehicle) {
        return startRiding(vehicle, false);
    }

    /**
     * force is ignored here and no canRide or canAddPassenger check is made; in the game force
     * skips those checks.
     */
    public boolean startRiding(Entity vehicle, boolean force) {
        if (vehicle == this || vehicle == this.vehicle || vehicle.isRemoved()) {
            return false;
        }
        for (Entity v = vehicle.vehicle; v != null; v = v.vehicle) {
            if (v == this) {
                return false;
            }
        }
        if (isPassenger()) {
            stopRiding();
        }
        this.vehicle = vehicle;
        vehicle.passengers.add(this);
        positionOnVehicle();
        return true;
    }

    public void stopRiding() {
        if (vehicle != null) {
            Entity old = vehicle;
            vehicle = null;
            old.passengers.remove(this);
        }
    }

    public void ejectPassengers() {
        for (Entity passenger : new ArrayList<>(passengers)) {
            passenger.stopRiding();
        }
    }

    protected void positionOnVehicle() {
        if (vehicle != null) {
            // A fixed three quarters of the vehicle's height is used here; the game takes the seat
            // from the vehicle's passenger attachment points.
            setPos(vehicle.getX(), vehicle.getY() + vehicle.getBbHeight() * 0.75, vehicle.getZ());
        }
    }

    @Nullable
    public Entity getVehicle() {
        return vehicle;
    }

    public boolean isPassenger() {
        return vehicle != null;
    }

    public boolean isVehicle() {
        return !passengers.isEmpty();
    }

    public List<Entity> getPassengers() {
        return List.copyOf(passengers);
    }

    @Nullable
    public Entity getFirstPassenger() {
        return passengers.isEmpty() ? null : passengers.get(0);
    }

    public Component getName() {
        return customName != null ? customName : type.getDescription();
    }

    public Component getDisplayName() {
        return getName();
    }

    @Nullable
    public Component getCustomName() {
        return customName;
    }

    @SuppressWarnings("unchecked")
    public <T> T getData(AttachmentType<T> type) {
        return (T) attachments.computeIfAbsent(type, t -> type.defaultValue());
    }

    public <T> T setData(AttachmentType<T> type, T value) {
        @SuppressWarnings("unchecked")
        T old = (T) attachments.put(type, value);
        return old;
    }

    public CompoundTag saveWithoutId(CompoundTag tag) {
        // Position and rotation go under PosX, PosY, PosZ and YRot here; the game writes Pos and
        // Rotation list tags, also saves Motion, and stores Fire as a short.
        tag.putDouble("PosX", getX());
        tag.putDouble("PosY", getY());
        tag.putDouble("PosZ", getZ());
        tag.putFloat("YRot", yRot);
        tag.putUUID("UUID", uuid);
        tag.putInt("Fire", remainingFireTicks);
        if (noGravity) {
            tag.putBoolean("NoGravity", true);
        }
        CompoundTag saved = new CompoundTag();
        for (Map.Entry<AttachmentType<?>, Object> entry : attachments.entrySet()) {
            Tag value = writeAttachment(entry.getKey(), entry.getValue());
            ResourceLocation key = NeoForgeRegistries.ATTACHMENT_TYPES.getKey(entry.getKey());
            if (value != null && key != null) {
                saved.put(key.toString(), value);
            }
        }
        if (!saved.isEmpty()) {
            tag.put("neoforge:attachments", saved);
        }
        addAdditionalSaveData(tag);
        return tag;
    }

    @SuppressWarnings("unchecked")
    private static <T> Tag writeAttachment(AttachmentType<T> type, Object value) {
        return type.codec() == null ? null : type.codec().toTag((T) value);
    }

    public void load(CompoundTag tag) {
        setPos(tag.getDouble("PosX"), tag.getDouble("PosY"), tag.getDouble("PosZ"));
        yRot = tag.getFloat("YRot");
        if (tag.hasUUID("UUID")) {
            uuid = tag.getUUID("UUID");
        }
        remainingFireTicks = tag.getInt("Fire");
        noGravity = tag.getBoolean("NoGravity");
        if (tag.contains("neoforge:attachments")) {
            CompoundTag saved = tag.getCompound("neoforge:attachments");
            for (String key : saved.getAllKeys()) {
                AttachmentType<?> type = NeoForgeRegistries.ATTACHMENT_TYPES.get(ResourceLocation.parse(key));
                if (type != null) {
                    readAttachment(type, saved.get(key));
                }
            }
        }
        readAdditionalSaveData(tag);
    }

    private <T> void readAttachment(AttachmentType<T> type, Tag tag) {
        if (type.codec() != null) {
            attachments.put(type, type.codec().fromTag(tag));
        }
    }

    protected abstract void readAdditionalSaveData(CompoundTag tag);

    protected abstract void addAdditionalSaveData(CompoundTag tag);

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + getName().getString() + "/" + id + " at " + getX() + ", " + getY()
                + ", " + getZ() + "]";
    }

    public enum RemovalReason {
        KILLED,
        DISCARDED,
        UNLOADED_TO_CHUNK,
        CHANGED_DIMENSION
    }
}
