// Stand-in for Create; this host neither moves nor rotates it.
package com.simibubi.create.content.contraptions;

import com.simibubi.create.content.contraptions.bearing.BearingContraption;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;

public class ControlledContraptionEntity extends Entity {
    private final BearingContraption contraption;
    private ControlledContraptionEntity(Level world, BearingContraption contraption) { super(world); this.contraption = contraption; }
    /**
     * The controller argument is ignored here, whereas Create's create records the controller's
     * position on the entity.
     */
    public static ControlledContraptionEntity create(Level world, BlockEntity controller, BearingContraption contraption) { return new ControlledContraptionEntity(world, contraption); }
    public void setRotationAxis(Direction.Axis rotationAxis) { }
    public BearingContraption getContraption() { return contraption; }
}
