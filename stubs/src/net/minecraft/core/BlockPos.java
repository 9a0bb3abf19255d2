// Stand-in for Minecraft 1.21.1; not the game's code.
package net.minecraft.core;

public class BlockPos extends Vec3i {
    public BlockPos(int x, int y, int z) {
        super(x, y, z);
    }

    public static BlockPos containing(double x, double y, double z) {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public BlockPos offset(int dx, int dy, int dz) {
        return dx == 0 && dy == 0 && dz == 0 ? this : new BlockPos(getX() + dx, getY() + dy, getZ() + dz);
    }

    public BlockPos above() {
        return relative(Direction.UP, 1);
    }

    public BlockPos below() {
        return relative(Direction.DOWN, 1);
    }

    public BlockPos relative(Direction direction) {
        return relative(direction, 1);
    }

    /**
     * A zero step still makes a new object; the game's returns this.
     */
    public BlockPos relative(Direction direction, int n) {
        return new BlockPos(getX() + direction.getStepX() * n, getY() + direction.getStepY() * n, getZ() + direction.getStepZ() * n);
    }

    public BlockPos immutable() {
        return this;
    }

    public static class MutableBlockPos extends BlockPos {
        public MutableBlockPos(int x, int y, int z) {
            super(x, y, z);
        }

        public MutableBlockPos set(int x, int y, int z) {
            this.x = x;
            this.y = y;
            this.z = z;
            return this;
        }

        @Override
        public BlockPos offset(int dx, int dy, int dz) {
            return new BlockPos(getX() + dx, getY() + dy, getZ() + dz);
        }

        @Override
        public BlockPos immutable() {
            return new BlockPos(getX(), getY(), getZ());
        }
    }
}
