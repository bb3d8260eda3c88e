package com.cyvirex.waterwheelbearing.contraption;

import com.simibubi.create.content.contraptions.bearing.BearingContraption;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class WaterwheelContraption extends BearingContraption {

    public WaterwheelContraption() {
        super();
    }

    public WaterwheelContraption(boolean isWindmill, Direction facing) {
        super(false, facing);
    }

    @Override
    protected boolean movementAllowed(BlockState state, Level world, BlockPos pos) {
        // Only solid blocks that the base checks let move can be moved; any other block is refused.
        return !state.isAir() && state.isSolid() && super.movementAllowed(state, world, pos);
    }
}
