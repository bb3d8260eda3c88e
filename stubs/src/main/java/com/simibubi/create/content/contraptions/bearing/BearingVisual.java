// Stand-in for Create; this host draws nothing.
package com.simibubi.create.content.contraptions.bearing;

import net.minecraft.world.level.block.entity.BlockEntity;

public class BearingVisual<B extends BlockEntity> {
    public BearingVisual(Object context, B blockEntity, float partialTick) { }
}
