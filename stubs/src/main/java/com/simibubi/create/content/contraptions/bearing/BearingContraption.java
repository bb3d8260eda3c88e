// Stand-in for Create, its base Contraption folded in.
package com.simibubi.create.content.contraptions.bearing;

import java.util.*;
import com.simibubi.create.content.contraptions.AssemblyException;
import net.minecraft.core.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class BearingContraption {
    public BlockPos anchor;
    private final Map<BlockPos, BlockState> blocks = new LinkedHashMap<>();
    private Direction facing;
    public BearingContraption() { }
    public BearingContraption(boolean isWindmill, Direction facing) { this.facing = facing; }
    /**
     * Only blocks with a destroy time of -1 are refused here; Create's own check,
     * BlockMovementChecks, looks at more than that.
     */
    protected boolean movementAllowed(BlockState state, Level world, BlockPos pos) { return state.getBlock().defaultDestroyTime() != -1; }
    public Map<BlockPos, BlockState> getBlocks() { return blocks; }
    public boolean assemble(Level world, BlockPos pos) throws AssemblyException {
        anchor = pos.relative(facing);
        collect(world, anchor, new HashSet<>(Set.of(pos)));
        return !blocks.isEmpty();
    }
    // The blocks connected to the anchor, but for the bearing, air and water.
    private void collect(Level world, BlockPos pos, Set<BlockPos> seen) throws AssemblyException {
        BlockState state = world.getBlockState(pos);
        if (!seen.add(pos) || state.canBeReplaced()) { return; }
        if (!movementAllowed(state, world, pos)) { throw new AssemblyException("Block at " + pos + " cannot be moved"); }
        blocks.put(pos.subtract(anchor), state);
        for (Direction direction : Direction.values()) { collect(world, pos.relative(direction), seen); }
    }
    public void removeBlocksFromWorld(Level world, BlockPos offset) {
        blocks.keySet().forEach(local -> world.setBlock(anchor.offset(offset).offset(local), Blocks.AIR.defaultBlockState(), 3));
    }
    public void addBlocksToWorld(Level world) { blocks.forEach((local, state) -> world.setBlock(anchor.offset(local), state, 3)); }
}
