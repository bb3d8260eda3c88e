// Stand-in for Minecraft.
package net.minecraft.world.level;

import java.util.*;
import com.simibubi.create.content.contraptions.bearing.WindmillBearingBlockEntity;
import net.minecraft.core.*;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.Vec3;

public class Level {
    public final boolean isClientSide;
    public final List<Entity> entities = new ArrayList<>();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, FluidState> fluids = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    public Level(boolean isClientSide) { this.isClientSide = isClientSide; }
    public BlockState getBlockState(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }
    public FluidState getFluidState(BlockPos pos) { return fluids.getOrDefault(pos, FluidState.EMPTY); }
    public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        blocks.put(pos, state);
        fluids.remove(pos);
        blockEntities.remove(pos);
        if (state.getBlock() instanceof EntityBlock entityBlock) {
            BlockEntity blockEntity = entityBlock.newBlockEntity(pos, state);
            blockEntity.setLevel(this);
            blockEntities.put(pos, blockEntity);
        }
        // Neighbours are always told here; Minecraft skips this when flag bit 1 is clear.
        for (Direction direction : Direction.values()) {
            BlockPos neighbour = pos.relative(direction);
            getBlockState(neighbour).handleNeighborChanged(this, neighbour, state.getBlock(), pos, false);
        }
        // Always true; Minecraft returns false for an unchanged state.
        return true;
    }
    public void setWater(BlockPos pos, Vec3 flow) { setBlock(pos, Blocks.WATER.defaultBlockState(), 3); fluids.put(pos, new FluidState(flow)); }
    /**
     * Any adjacent signal source counts; Minecraft reads each neighbour's actual signal strength.
     */
    public boolean hasNeighborSignal(BlockPos pos) {
        return Arrays.stream(Direction.values()).anyMatch(direction -> getBlockState(pos.relative(direction)).isSignalSource());
    }
    public boolean addFreshEntity(Entity entity) { return entities.add(entity); }
    public void blockEntityChanged(BlockPos pos) { }
    // Create's smart block entities, which the windmill bearing stands in for, are the ones that tick.
    public void tick() {
        List.copyOf(blockEntities.values()).forEach(blockEntity -> { if (blockEntity instanceof WindmillBearingBlockEntity smart) { smart.tick(); } });
    }
}
