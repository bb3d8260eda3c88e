// Stand-in for Catnip.
package net.createmod.catnip.math;

import net.minecraft.core.Direction;
import net.minecraft.world.phys.Vec3;

public class VecHelper {
    /**
     * Exact double trig here; Catnip uses Minecraft's coarser float sine table.
     */
    public static Vec3 rotate(Vec3 vec, double deg, Direction.Axis axis) {
        double rad = Math.toRadians(deg), cos = Math.cos(rad), sin = Math.sin(rad);
        double x = vec.x(), y = vec.y(), z = vec.z();
        return switch (axis) {
            case X -> new Vec3(x, y * cos - z * sin, y * sin + z * cos);
            case Y -> new Vec3(x * cos + z * sin, y, z * cos - x * sin);
            case Z -> new Vec3(x * cos - y * sin, x * sin + y * cos, z);
        };
    }
}
