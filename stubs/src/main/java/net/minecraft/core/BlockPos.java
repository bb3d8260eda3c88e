// Stand-in for Minecraft.
package net.minecraft.core;

public record BlockPos(int x, int y, int z) {
    public static final BlockPos ZERO = new BlockPos(0, 0, 0);
    public int getX() { return x; }
    public int getY() { return y; }
    public int getZ() { return z; }
    public BlockPos offset(BlockPos other) { return new BlockPos(x + other.x, y + other.y, z + other.z); }
    public BlockPos subtract(BlockPos other) { return new BlockPos(x - other.x, y - other.y, z - other.z); }
    public BlockPos relative(Direction direction) { return new BlockPos(x + direction.x, y + direction.y, z + direction.z); }
}
