// Stand-in for Minecraft.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class BlockEntity {
    private final BlockState blockState;
    protected final BlockPos worldPosition;
    protected Level level;
    /**
     * The type argument is dropped here; Minecraft stores it.
     */
    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState blockState) { this.worldPosition = pos; this.blockState = blockState; }
    public BlockPos getBlockPos() { return worldPosition; }
    public BlockState getBlockState() { return blockState; }
    public void setLevel(Level level) { this.level = level; }
    public void setChanged() { if (level != null) { level.blockEntityChanged(worldPosition); } }
}
