// Stand-in for Create; this host draws nothing.
package com.simibubi.create.content.contraptions.bearing;

import net.minecraft.world.level.block.entity.BlockEntity;

public class BearingRenderer<T extends BlockEntity> {
    public BearingRenderer(Object context) { }
}
