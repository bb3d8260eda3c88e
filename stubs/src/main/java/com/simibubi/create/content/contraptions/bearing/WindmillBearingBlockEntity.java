// Stand-in for Create, its smart, kinetic, generating and mechanical bearing bases folded in.
package com.simibubi.create.content.contraptions.bearing;

import java.util.*;
import com.simibubi.create.content.contraptions.*;
import com.simibubi.create.foundation.blockEntity.behaviour.*;
import net.minecraft.core.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.BlockState;

public class WindmillBearingBlockEntity extends BlockEntity {
    private final List<BlockEntityBehaviour> behaviours = new ArrayList<>();
    private int lazyTickRate = 10, lazyTickCounter = 10;
    private float speed;
    protected BlockEntityBehaviour movementDirection;
    protected boolean running;
    protected ControlledContraptionEntity movedContraption;
    protected AssemblyException lastException;
    protected float angle, clientAngleDiff, lastCapacityProvided;
    public WindmillBearingBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) { super(type, pos, state); addBehaviours(behaviours); }
    public void addBehaviours(List<BlockEntityBehaviour> behaviours) {
        movementDirection = new BlockEntityBehaviour(this) { };
        behaviours.add(movementDirection);
    }
    public Collection<BlockEntityBehaviour> getAllBehaviours() { return behaviours; }
    public void setLazyTickRate(int slowTickRate) { lazyTickRate = slowTickRate; lazyTickCounter = slowTickRate; }
    public void tick() {
        if (--lazyTickCounter <= 0) { lazyTickCounter = lazyTickRate; lazyTick(); }
        if (running) { angle = (angle + getAngularSpeed()) % 360; }
    }
    public void lazyTick() { }
    protected ValueBoxTransform getMovementModeSlot() { return new ValueBoxTransform() { }; }
    /**
     * Fixed at 0 here, whereas Create's windmill bearing derives its speed from the sails of its
     * contraption.
     */
    public float getGeneratedSpeed() { return 0; }
    public float calculateAddedStressCapacity() { return lastCapacityProvided; }
    public float getAngularSpeed() { return convertToAngular(getGeneratedSpeed()); }
    // One rpm turns 360 degrees in 1200 ticks.
    public static float convertToAngular(float speed) { return speed * 0.3f; }
    /**
     * An empty body here, whereas Create's bearing gathers a BearingContraption, removes it from
     * the world and spawns the entity that carries it.
     */
    public void assemble() { }
    public void disassemble() {
        if (movedContraption != null) {
            movedContraption.getContraption().addBlocksToWorld(level);
            movedContraption.discard();
            movedContraption = null;
        }
        running = false;
        angle = 0;
        updateGeneratedRotation();
        sendData();
    }
    // This host's kinetic network is this one block: it takes the generated speed, and the capacity with it.
    public void updateGeneratedRotation() { speed = getGeneratedSpeed(); lastCapacityProvided = calculateAddedStressCapacity(); }
    public float getSpeed() { return speed; }
    // This host has no clients to send to.
    public void sendData() { }
    public boolean isRunning() { return running; }
    public ControlledContraptionEntity getMovedContraption() { return movedContraption; }
    public AssemblyException getLastAssemblyException() { return lastException; }
    public boolean addToGoggleTooltip(List<Component> tooltip, boolean isPlayerSneaking) { return false; }
    protected void write(CompoundTag compound, HolderLookup.Provider registries, boolean clientPacket) {
        compound.putBoolean("Running", running);
        compound.putFloat("Angle", angle);
        behaviours.forEach(behaviour -> behaviour.write(compound, registries, clientPacket));
    }
    // A running client keeps its own angle and catches up on the server's through clientAngleDiff.
    protected void read(CompoundTag compound, HolderLookup.Provider registries, boolean clientPacket) {
        running = compound.getBoolean("Running");
        if (clientPacket && running) { clientAngleDiff = compound.getFloat("Angle") - angle; } else { angle = compound.getFloat("Angle"); }
        behaviours.forEach(behaviour -> behaviour.read(compound, registries, clientPacket));
    }
}
