// Stand-in for Flywheel; this host has no visualization context, so it passes an Object.
package dev.engine_room.flywheel.lib.visualization;

import net.minecraft.world.level.block.entity.BlockEntity;

public class SimpleBlockEntityVisualizer {
    public interface Factory<T extends BlockEntity> { Object create(Object ctx, T blockEntity, float partialTick); }
}
