// Stand-in for Minecraft.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;

public record Vec3(double x, double y, double z) {
    public static final Vec3 ZERO = new Vec3(0, 0, 0);
    public static Vec3 atLowerCornerOf(BlockPos pos) { return new Vec3(pos.getX(), pos.getY(), pos.getZ()); }
    public Vec3 multiply(Vec3 other) { return new Vec3(x * other.x, y * other.y, z * other.z); }
    public double lengthSqr() { return x * x + y * y + z * z; }
    public Vec3 normalize() { double length = Math.sqrt(lengthSqr()); return length < 1.0E-4 ? ZERO : new Vec3(x / length, y / length, z / length); }
    public double dot(Vec3 other) { return x * other.x + y * other.y + z * other.z; }
}
