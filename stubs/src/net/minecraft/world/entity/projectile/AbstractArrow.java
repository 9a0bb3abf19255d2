// Stand-in for Minecraft 1.21.1; not the game's code.
package net.minecraft.world.entity.projectile;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.*;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.*;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.ProjectileImpactEvent;

public abstract class AbstractArrow extends Projectile {
    private final double baseDamage = 2.0;
    private boolean inGround;
    private int life;

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) {
        super(type, level);
    }

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, LivingEntity owner, Level level) {
        this(type, level);
        setOwner(owner);
        setPos(owner.getX(), owner.getY() + owner.getBbHeight() * 0.85 - 0.1, owner.getZ());
    }

    @Override
    public void tick() {
        super.tick();
        if (isRemoved()) {
            return;
        }
        // Lifetime counts every tick here, even in flight, while the game counts despawn time only
        // once the arrow is stuck in the ground.
        if (++life >= 1200) {
            discard();
            return;
        }
        if (inGround) {
            return;
        }
        Vec3 motion = getDeltaMovement();
        HitResult hit = findHit(position(), motion);
        if (hit != null && !level().isClientSide()
                && !NeoForge.EVENT_BUS.post(new ProjectileImpactEvent(this, hit)).isCanceled()) {
            if (hit instanceof EntityHitResult entityHit) {
                onHitEntity(entityHit);
            } else if (hit instanceof BlockHitResult blockHit) {
                onHitBlock(blockHit);
            }
            if (isRemoved() || inGround) {
                return;
            }
        }
        setPos(getX() + motion.x, getY() + motion.y, getZ() + motion.z);
        // This stub always applies air drag of 0.99, where the game slows arrows far more in
        // water.
        motion = motion.scale(0.99);
        if (!isNoGravity()) {
            motion = motion.subtract(0.0, 0.05, 0.0);
        }
        setDeltaMovement(motion);
        if (getY() < -64.0) {
            discard();
        }
    }

    @Nullable
    private HitResult findHit(Vec3 start, Vec3 motion) {
        Entity owner = getOwner();
        List<Entity> candidates = level().getEntities(this, getBoundingBox().expandTowards(motion).inflate(1.0),
                e -> e instanceof LivingEntity && e.isAlive() && e != owner);
        int steps = (int) Math.ceil(motion.length() / 0.25) + 1;
        BlockPos previous = BlockPos.containing(start.x, start.y, start.z);
        for (int i = 1; i <= steps; i++) {
            Vec3 point = start.add(motion.scale((double) i / steps));
            for (Entity entity : candidates) {
                if (entity.getBoundingBox().inflate(0.3).contains(point)) {
                    return new EntityHitResult(entity, point);
                }
            }
            BlockPos pos = BlockPos.containing(point.x, point.y, point.z);
            if (!level().getBlockState(pos).isAir()) {
                return new BlockHitResult(point, faceBetween(pos, previous), pos, false);
            }
            previous = pos;
        }
        return null;
    }

    private static Direction faceBetween(BlockPos hit, BlockPos from) {
        if (from.getY() > hit.getY()) {
            return Direction.UP;
        } else if (from.getY() < hit.getY()) {
            return Direction.DOWN;
        } else if (from.getX() > hit.getX()) {
            return Direction.EAST;
        } else if (from.getX() < hit.getX()) {
            return Direction.WEST;
        } else if (from.getZ() > hit.getZ()) {
            return Direction.SOUTH;
        }
        return Direction.NORTH;
    }

    protected DamageSource hitDamageSource() {
        return damageSources().arrow(this, getOwner());
    }

    protected float hitDamage() {
        return (float) Math.ceil(Math.max(0.0, getDeltaMovement().length() * baseDamage));
    }

    protected void onHitEntity(EntityHitResult result) {
        Entity target = result.getEntity();
        if (isOnFire()) {
            target.igniteForSeconds(5.0F);
        }
        target.hurt(hitDamageSource(), hitDamage());
        // The arrow is always discarded after hitting here, unlike the game, which can pierce or
        // bounce off targets.
        discard();
    }

    protected void onHitBlock(BlockHitResult result) {
        inGround = true;
        Vec3 at = result.getLocation();
        setPos(at.x, at.y, at.z);
        setDeltaMovement(Vec3.ZERO);
    }
}
