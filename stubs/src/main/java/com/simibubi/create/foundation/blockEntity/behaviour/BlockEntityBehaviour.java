// Stand-in for Create.
package com.simibubi.create.foundation.blockEntity.behaviour;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.entity.BlockEntity;

public abstract class BlockEntityBehaviour {
    public final BlockEntity blockEntity;
    public BlockEntityBehaviour(BlockEntity blockEntity) { this.blockEntity = blockEntity; }
    public void write(CompoundTag nbt, HolderLookup.Provider registries, boolean clientPacket) { }
    public void read(CompoundTag nbt, HolderLookup.Provider registries, boolean clientPacket) { }
}
