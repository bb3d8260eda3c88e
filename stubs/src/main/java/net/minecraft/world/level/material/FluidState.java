// Stand-in for Minecraft.
package net.minecraft.world.level.material;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public record FluidState(Vec3 flow) {
    public static final FluidState EMPTY = new FluidState(Vec3.ZERO);
    /**
     * Returns the stored vector, ignoring level and pos.
     */
    public Vec3 getFlow(Level level, BlockPos pos) { return flow; }
}
