// Stand-in for Create, its directional kinetic bases folded in.
package com.simibubi.create.content.contraptions.bearing;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;

public abstract class BearingBlock extends Block {
    public static final Property<Direction> FACING = new Property<>("facing");
    public BearingBlock(Properties properties) { super(properties); registerDefaultState(defaultBlockState().setValue(FACING, Direction.UP)); }
}
