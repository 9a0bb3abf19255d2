// Stand-in for Minecraft 1.21.1; not the game's code.
package net.minecraft.world.entity.ai.navigation;

import javax.annotation.Nullable;

import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class PathNavigation {
    protected final Mob mob;
    @Nullable
    private Vec3 goal;
    @Nullable
    private Entity targetEntity;
    private double speedModifier;

    public PathNavigation(Mob mob, Level level) {
        this.mob = mob;
    }

    /**
     * Both moveTo calls always return true in this stub and tick slides the mob straight at the
     * goal with setPos, ignoring walls. Minecraft instead builds a path, returns false when none
     * is found, and steers through the move control.
     */
    public boolean moveTo(double x, double y, double z, double speed) {
        goal = new Vec3(x, y, z);
        targetEntity = null;
        speedModifier = speed;
        return true;
    }

    public boolean moveTo(Entity entity, double speed) {
        goal = null;
        targetEntity = entity;
        speedModifier = speed;
        return true;
    }

    public void setSpeedModifier(double speed) {
        speedModifier = speed;
    }

    public boolean isDone() {
        return goal == null && targetEntity == null;
    }

    public void stop() {
        if (!isDone()) {
            Entity mover = mover();
            mover.setDeltaMovement(0.0, mover.getDeltaMovement().y, 0.0);
        }
        goal = null;
        targetEntity = null;
    }

    private Entity mover() {
        return mob.getVehicle() != null ? mob.getVehicle() : mob;
    }

    @Nullable
    public Vec3 getTargetPos() {
        return targetEntity != null ? targetEntity.position() : goal;
    }

    public void tick() {
        if (targetEntity != null && (!targetEntity.isAlive() || targetEntity.level() != mob.level())) {
            stop();
        }
        Vec3 dest = getTargetPos();
        if (dest == null) {
            return;
        }
        Entity mover = mover();
        double dx = dest.x - mover.getX();
        double dz = dest.z - mover.getZ();
        double dist = Math.sqrt(dx * dx + dz * dz);
        if (dist <= 1.0) {
            stop();
            return;
        }
        double step = Math.min(speedModifier * movementSpeed(mover), dist - 0.5);
        double mx = dx / dist * step;
        double mz = dz / dist * step;
        mover.setDeltaMovement(mx, mover.getDeltaMovement().y, mz);
        mover.setYRot((float) (Math.atan2(dz, dx) * (180.0 / Math.PI)) - 90.0F);
        mover.setPos(mover.getX() + mx, mover.getY(), mover.getZ() + mz);
        for (Entity passenger : mover.getPassengers()) {
            passenger.setPos(passenger.getX() + mx, passenger.getY(), passenger.getZ() + mz);
        }
    }

    private double movementSpeed(Entity mover) {
        LivingEntity walker = mover instanceof LivingEntity living ? living : mob;
        AttributeInstance speed = walker.getAttribute(Attributes.MOVEMENT_SPEED);
        if (speed == null && walker != mob) {
            speed = mob.getAttribute(Attributes.MOVEMENT_SPEED);
        }
        return speed != null ? speed.getValue() : 0.0;
    }
}
