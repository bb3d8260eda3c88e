// Stand-in for Create.
package com.simibubi.create.foundation.block;

import java.util.function.Consumer;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.BlockState;

public interface IBE<T extends BlockEntity> extends EntityBlock {
    Class<T> getBlockEntityClass();
    BlockEntityType<? extends T> getBlockEntityType();
    default void withBlockEntityDo(Level world, BlockPos pos, Consumer<T> action) {
        BlockEntity blockEntity = world.getBlockEntity(pos);
        if (getBlockEntityClass().isInstance(blockEntity)) { action.accept(getBlockEntityClass().cast(blockEntity)); }
    }
    @Override default BlockEntity newBlockEntity(BlockPos pos, BlockState state) { return getBlockEntityType().create(pos, state); }
}
