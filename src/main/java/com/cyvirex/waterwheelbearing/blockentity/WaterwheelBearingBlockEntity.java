/*
 * Drives a Create contraption as a water wheel, replacing the windmill behaviour it inherits with
 * water-driven rotation. Assembly builds a WaterwheelContraption anchored one block in front of
 * the bearing. Afterwards, every lazy tick on the server, fluid flow around the contraption's
 * blocks is sampled into a signed water flow score. The score's sign picks the turning direction,
 * and the player's RPM setting, clamped by WaterwheelBalance, sets the speed. Stress capacity
 * comes from the wheel's diameter and depth divided by that speed. The score and redstone flag are
 * saved to NBT, and the goggle tooltip reports speed, stress, size and water contact.
 */
package com.cyvirex.waterwheelbearing.blockentity;

import com.cyvirex.waterwheelbearing.WaterwheelBalance;
import com.cyvirex.waterwheelbearing.contraption.WaterwheelContraption;
import com.simibubi.create.content.contraptions.AssemblyException;
import com.simibubi.create.content.contraptions.ControlledContraptionEntity;
import com.simibubi.create.content.contraptions.bearing.BearingBlock;
import com.simibubi.create.content.contraptions.bearing.WindmillBearingBlockEntity;
import com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour;
import com.simibubi.create.foundation.blockEntity.behaviour.ValueBoxTransform;
import com.simibubi.create.foundation.blockEntity.behaviour.ValueSettingsBehaviour;
import com.simibubi.create.foundation.blockEntity.behaviour.ValueSettingsBoard;
import com.simibubi.create.foundation.blockEntity.behaviour.ValueSettingsFormatter;
import com.simibubi.create.foundation.blockEntity.behaviour.scrollValue.ScrollValueBehaviour;
import com.simibubi.create.foundation.utility.CreateLang;
import com.simibubi.create.foundation.utility.ServerSpeedProvider;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.createmod.catnip.math.VecHelper;
import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

// The WindmillBearingBlockEntity has a "running" field (boolean) that you can use when
// determining if it is assembled
public class WaterwheelBearingBlockEntity extends WindmillBearingBlockEntity {
    /**
     * Used when the rpm behaviour does not exist yet and as its starting value; it always passes
     * through clampRpm, so the effective default can differ from 4.
     */
    private static final int DEFAULT_RPM = 4;

    /**
     * Signed sum of per-sample flow contributions; the sign selects the turning direction and zero
     * means no water contact, so no speed and no capacity. The exact value is kept only to detect
     * changes between checks.
     */
    private int waterFlowScore = 0;

    // Last stored redstone power state
    private boolean wasPowered = false;

    // Replaces the movement direction setting with an rpm setting limited by WaterwheelBalance
    private ScrollValueBehaviour rpm;

    public WaterwheelBearingBlockEntity(BlockEntityType<?> typeIn, BlockPos pos, BlockState state) {
        super(typeIn, pos, state);
        // lazyTick runs at this interval of 20 ticks, so water is re-sampled that often rather
        // than every tick.
        setLazyTickRate(20);
    }

    /**
     * Persisted under "WasPowered" by write/read.
     */
    public boolean wasRedstoneSignalPowered() {
        return this.wasPowered;
    }

    public void setRedstoneSignalPowered(boolean powered) {
        this.wasPowered = powered;
    }

    @Override
    public void addBehaviours(List<BlockEntityBehaviour> behaviours) {
        super.addBehaviours(behaviours);
        // Frees the movement-direction slot so the rpm behaviour below can take the same position
        // via getMovementModeSlot().
        behaviours.remove(this.movementDirection);
        this.rpm = new RpmScrollValueBehaviour(Component.literal("RPM"), this, this.getMovementModeSlot())
                .between(WaterwheelBalance.INSTANCE.getMinRpm(), WaterwheelBalance.INSTANCE.getMaxRpm())
                .withFormatter(String::valueOf)
                .withCallback(value -> {
                    // On the client or while unassembled the new value is only stored; the
                    // rotation is recomputed only on the server for a running wheel.
                    if (this.level != null && !this.level.isClientSide && this.running) {
                        this.updateGeneratedRotation();
                    }
                });

        // Stored data can replace this later; read() then runs normalizeRpmValue to pull it back
        // into range.
        this.rpm.value = this.getDefaultRpm();
        behaviours.add(this.rpm);
    }

    @Override
    public void lazyTick() {
        super.lazyTick();
        if (this.level != null && !this.level.isClientSide) {
            // determineWaterFlowScore iterates the moved contraption's blocks, so it needs both an
            // assembled state and a live contraption entity.
            if (this.running && this.movedContraption != null) {
                this.determineWaterFlowScore();
            }
        }
    }

    /**
     * Contraption block positions are local to the anchor in front of the bearing, so
     * anchor.offset(local) gives the world position. wheelPlane masks out the axis component of
     * flow; for a Y axis it is (1,0,1), so vertical flow is ignored. Each block and its six
     * neighbours are scored, then the on-axis fallback is used if nothing scored. The rotation is
     * updated and the entity marked changed only when the score differs, so a steady wheel causes
     * no updates each check.
     */
    private void determineWaterFlowScore() {
        Direction facing = this.getBlockState().getValue(BearingBlock.FACING);
        Direction.Axis axis = facing.getAxis();
        Vec3 wheelPlane = new Vec3(
                axis == Direction.Axis.X ? 0 : 1,
                axis == Direction.Axis.Y ? 0 : 1,
                axis == Direction.Axis.Z ? 0 : 1
        );

        int score = 0;
        BlockPos anchor = this.worldPosition.relative(facing);
        // Shared across all blocks so a water block next to several wheel blocks is counted once.
        Set<BlockPos> checkedSamples = new HashSet<>();

        for (BlockPos localBlock : this.movedContraption.getContraption().getBlocks().keySet()) {
            score += getFlowScoreAtSample(anchor, localBlock, axis, wheelPlane, checkedSamples);

            for (Direction direction : Direction.values()) {
                score += getFlowScoreAtSample(anchor, localBlock.relative(direction), axis, wheelPlane, checkedSamples);
            }
        }

        // Reached when no sampled position had usable flow, for example when water touches the
        // wheel only along its rotation axis.
        if (score == 0) {
            score = getCentralFlowScore(anchor, axis, wheelPlane);
        }

        if (score != this.waterFlowScore) {
            this.waterFlowScore = score;
            this.updateGeneratedRotation();
            this.setChanged();
        }
    }

    // Scores the water flow at one sampled position against the wheel's turning direction.
    // Positions on the rotation axis and positions already checked count as zero.
    private int getFlowScoreAtSample(BlockPos anchor, BlockPos localSample, Direction.Axis axis, Vec3 wheelPlane, Set<BlockPos> checkedSamples) {
        if (!checkedSamples.add(localSample)) {
            return 0;
        }

        // Dropping the axis coordinate gives the offset from the axis within the wheel plane; on a
        // Z axis the sample (2,-1,3) becomes (2,-1,0).
        BlockPos radialOffset = switch (axis) {
            case X -> new BlockPos(0, localSample.getY(), localSample.getZ());
            case Y -> new BlockPos(localSample.getX(), 0, localSample.getZ());
            case Z -> new BlockPos(localSample.getX(), localSample.getY(), 0);
        };

        if (radialOffset.equals(BlockPos.ZERO)) {
            return 0;
        }

        BlockPos target = anchor.offset(localSample);
        // Only the in-plane part of the flow can turn the wheel.
        Vec3 flow = this.level.getFluidState(target).getFlow(this.level, target).multiply(wheelPlane);
        if (flow.lengthSqr() == 0) {
            return 0;
        }

        // The tangent is the radial direction turned 90 degrees about the axis, i.e. the way that
        // point moves when the wheel turns. A dot product above 0.5 in magnitude means the flow is
        // within 60 degrees of that line. Flow along the tangent gives ±1, diagonal flow (about
        // 0.707) still counts, and purely radial flow gives 0.
        Vec3 radial = Vec3.atLowerCornerOf(radialOffset).normalize();
        Vec3 tangent = VecHelper.rotate(radial, 90, axis);
        double dot = flow.normalize().dot(tangent);
        return Math.abs(dot) > 0.5 ? (int)Math.signum(dot) : 0;
    }

    // Fallback: samples water on the rotation axis next to each off-axis block, scored against
    // that block's radial direction. Contacts that cancel each other out still count as a score of 1.
    private int getCentralFlowScore(BlockPos anchor, Direction.Axis axis, Vec3 wheelPlane) {
        // For each off-axis block, only the neighbours that land on the axis are sampled, and each
        // is scored against that block's radial direction. On a Y axis, block (1,0,0) has
        // neighbour (0,0,0) to the west, which is sampled with radial (1,0,0). Samples are not
        // deduplicated, so one on-axis water block beside several wheel blocks counts once per
        // block.
        int score = 0;
        int contacts = 0;

        for (BlockPos localBlock : this.movedContraption.getContraption().getBlocks().keySet()) {
            BlockPos radialOffset = switch (axis) {
                case X -> new BlockPos(0, localBlock.getY(), localBlock.getZ());
                case Y -> new BlockPos(localBlock.getX(), 0, localBlock.getZ());
                case Z -> new BlockPos(localBlock.getX(), localBlock.getY(), 0);
            };

            if (radialOffset.equals(BlockPos.ZERO)) {
                continue;
            }

            for (Direction direction : Direction.values()) {
                // Neighbours along the axis keep the block's radial offset, so they can never land
                // on the axis.
                if (direction.getAxis() == axis) {
                    continue;
                }

                BlockPos centralSample = localBlock.relative(direction);
                BlockPos centralRadialOffset = switch (axis) {
                    case X -> new BlockPos(0, centralSample.getY(), centralSample.getZ());
                    case Y -> new BlockPos(centralSample.getX(), 0, centralSample.getZ());
                    case Z -> new BlockPos(centralSample.getX(), centralSample.getY(), 0);
                };

                // Only on-axis positions are sampled; off-axis neighbours were already scored by
                // getFlowScoreAtSample.
                if (!centralRadialOffset.equals(BlockPos.ZERO)) {
                    continue;
                }

                int sampleScore = getFlowScoreForRadialBlock(anchor, centralSample, radialOffset, axis, wheelPlane);
                if (sampleScore != 0) {
                    contacts++;
                }
                score += sampleScore;
            }
        }

        // Contacts that cancel out, such as +1 and -1, still turn the wheel in the positive
        // direction instead of leaving it stopped.
        return score == 0 && contacts != 0 ? 1 : score;
    }

    // Unlike getFlowScoreAtSample(), this scores against the given radialOffset instead of the sample's own.
    private int getFlowScoreForRadialBlock(BlockPos anchor, BlockPos localSample, BlockPos radialOffset, Direction.Axis axis, Vec3 wheelPlane) {
        // No dedup or on-axis check happens here; the caller keeps radialOffset nonzero, so
        // normalizing it is defined.
        BlockPos target = anchor.offset(localSample);
        Vec3 flow = this.level.getFluidState(target).getFlow(this.level, target).multiply(wheelPlane);
        if (flow.lengthSqr() == 0) {
            return 0;
        }

        Vec3 radial = Vec3.atLowerCornerOf(radialOffset).normalize();
        Vec3 tangent = VecHelper.rotate(radial, 90, axis);
        double dot = flow.normalize().dot(tangent);
        return Math.abs(dot) > 0.5 ? (int)Math.signum(dot) : 0;
    }

    @Override
    public float getGeneratedSpeed() {
        if (!this.running) return 0;
        if (this.waterFlowScore == 0) return 0;
        // The clamp reduces the score to its sign, so how much water touches the wheel never
        // changes the speed. A score of 5 at 8 RPM gives 8, and -3 gives -8.
        return Mth.clamp(this.waterFlowScore, -1, 1) * this.getSelectedRpm();
    }

    private int getSelectedRpm() {
        // rpm is null until addBehaviours runs. Clamping here keeps a stored value outside the
        // current balance bounds out of the generated speed.
        int selected = this.rpm == null ? DEFAULT_RPM : this.rpm.getValue();
        return WaterwheelBalance.INSTANCE.clampRpm(selected);
    }

    private int getDefaultRpm() {
        return WaterwheelBalance.INSTANCE.clampRpm(DEFAULT_RPM);
    }

    private boolean normalizeRpmValue() {
        if (this.rpm == null) {
            return false;
        }

        int selected = this.rpm.getValue();
        // Non-positive values are replaced by the default instead of being clamped up to the
        // minimum. It returns true only when the stored value changed, so the caller knows to mark
        // the entity changed.
        int normalized = selected <= 0 ? this.getDefaultRpm() : WaterwheelBalance.INSTANCE.clampRpm(selected);
        if (selected == normalized) {
            return false;
        }

        this.rpm.value = normalized;
        return true;
    }

    /**
     * The value board works in offsets from the minimum RPM. With min 2 and max 16 the menu spans
     * 0..14, and menu position 5 is shown as 7 and stored as 7.
     */
    private class RpmScrollValueBehaviour extends ScrollValueBehaviour {
        public RpmScrollValueBehaviour(Component label, WaterwheelBearingBlockEntity blockEntity, ValueBoxTransform slot) {
            super(label, blockEntity, slot);
        }

        @Override
        public ValueSettingsBoard createBoard(Player player, BlockHitResult hitResult) {
            int minRpm = WaterwheelBalance.INSTANCE.getMinRpm();
            int maxRpm = WaterwheelBalance.INSTANCE.getMaxRpm();
            int maxMenuValue = Math.max(0, maxRpm - minRpm);
            return new ValueSettingsBoard(
                    this.label,
                    maxMenuValue,
                    10,
                    List.of(Component.literal("Value")),
                    new ValueSettingsFormatter(settings -> Component.literal(String.valueOf(settings.value() + minRpm)))
            );
        }

        @Override
        public void setValueSettings(Player player, ValueSettingsBehaviour.ValueSettings settings, boolean ctrlDown) {
            this.setValue(settings.value() + WaterwheelBalance.INSTANCE.getMinRpm());
            this.playFeedbackSound(this);
        }

        @Override
        public ValueSettingsBehaviour.ValueSettings getValueSettings() {
            int minRpm = WaterwheelBalance.INSTANCE.getMinRpm();
            // Inverse of the board mapping; if the selected RPM falls below the minimum, the
            // position is clamped to 0 rather than going negative.
            return new ValueSettingsBehaviour.ValueSettings(0, Math.max(0, WaterwheelBearingBlockEntity.this.getSelectedRpm() - minRpm));
        }
    }

    public float getAngularSpeed() {
        if (!this.running) return 0;

        // On the client the speed is scaled by ServerSpeedProvider and nudged by a third of
        // clientAngleDiff, pulling the shown angle toward the server's.
        float speed = convertToAngular(this.getGeneratedSpeed());

        if (this.level != null && this.level.isClientSide) {
            speed *= ServerSpeedProvider.get();
            speed += this.clientAngleDiff / 3f;
        }

        return speed;
    }

    // Capacity is divided by the speed, so the total stress provided depends only on the wheel size
    @Override
    public float calculateAddedStressCapacity() {
        // lastCapacityProvided is reset in both early exits so a stopped wheel reports no leftover
        // capacity.
        if (!this.running) {
            this.lastCapacityProvided = 0;
            return 0;
        }

        int radius = this.calculateWheelRadius();
        int depth = this.calculateWheelDepth();
        // A radius of 2 gives a diameter of 5, counting the axis row.
        int diameter = radius * 2 + 1;

        float generatedSpeed = Math.abs(this.getGeneratedSpeed());

        // Besides meaning no water, this guards the division below.
        if (generatedSpeed == 0) {
            this.lastCapacityProvided = 0;
            return 0;
        }

        // Since stress equals speed times capacity, the total is calculateCapacity(diameter,
        // depth) whatever RPM is chosen.
        float capacity = WaterwheelBalance.INSTANCE.calculateCapacity(diameter, depth) / generatedSpeed;
        this.lastCapacityProvided = capacity;

        return capacity;
    }

    @Override
    protected void read(CompoundTag compound, HolderLookup.Provider registries, boolean clientPacket) {
        super.read(compound, registries, clientPacket);
        // Missing keys read as 0 and false, so data without them loads as a dry, unpowered wheel.
        this.waterFlowScore = compound.getInt("WaterFlowScore");
        this.wasPowered = compound.getBoolean("WasPowered");
        // Only a full server-side load marks the entity changed after correcting the RPM; client
        // sync packets never do.
        if (this.normalizeRpmValue() && !clientPacket && this.level != null && !this.level.isClientSide) {
            this.setChanged();
        }
    }

    @Override
    public void write(CompoundTag compound, HolderLookup.Provider registries, boolean clientPacket) {
        super.write(compound, registries, clientPacket);
        compound.putInt("WaterFlowScore", this.waterFlowScore);
        compound.putBoolean("WasPowered", this.wasPowered);
    }

    @Override
    public void assemble() {
        // Stops assembly if the bearing block has been replaced.
        if (!(this.level.getBlockState(this.worldPosition).getBlock() instanceof BearingBlock)) return;

        // Reassembling first releases the current contraption.
        if (this.running) {
            this.disassemble();
        }

        Direction direction = this.getBlockState().getValue(BearingBlock.FACING);
        WaterwheelContraption contraption = new WaterwheelContraption(false, direction);

        try {
            // Assemble the contraption - this does the structure scan
            if (!contraption.assemble(this.level, this.worldPosition)) return;

            this.lastException = null;
        } catch (AssemblyException e) {
            // The failure is stored and synced so clients can show why assembly failed.
            this.lastException = e;
            this.sendData();
            return;
        }

        // Assembled the contraption successfully
        contraption.removeBlocksFromWorld(level, BlockPos.ZERO);
        this.movedContraption = ControlledContraptionEntity.create(this.level, this, contraption);
        // Same anchor that determineWaterFlowScore offsets samples from.
        BlockPos anchor = this.worldPosition.relative(direction);
        this.movedContraption.setPos(anchor.getX(), anchor.getY(), anchor.getZ());
        this.movedContraption.setRotationAxis(direction.getAxis());
        this.level.addFreshEntity(this.movedContraption);

        this.running = true;
        this.angle = 0.0F;
        // With the score reset to 0, any water found below counts as a change and updates rotation
        // inside determineWaterFlowScore.
        this.waterFlowScore = 0;
        // Force an immediate water check, otherwise the generated speed can stay zero
        // until the block entity happens to run another lazyTick.
        this.determineWaterFlowScore();

        this.sendData();
        // Also covers the dry case, where determineWaterFlowScore found no change and skipped the
        // update.
        this.updateGeneratedRotation();
    }

    @Override
    public boolean addToGoggleTooltip(List<Component> tooltip, boolean isPlayerSneaking) {
        if (this.running && this.movedContraption != null) {
            // calculateAddedStressCapacity also refreshes lastCapacityProvided as a side effect.
            // The product cancels its division, giving the size-based stress total.
            float actualSpeed = Math.abs(this.getGeneratedSpeed());
            float capacity = this.calculateAddedStressCapacity();
            float stressGeneration = actualSpeed * capacity;

            tooltip.add(Component.translatable("waterwheelbearing.gui.goggles.wheel_bearing_stats")
                    .withStyle(ChatFormatting.GRAY));

            // Speed and stress generation lines
            CreateLang.number(actualSpeed)
                    .translate("generic.unit.rpm")
                    .style(ChatFormatting.AQUA)
                    .forGoggles(tooltip, 1);

            CreateLang.translate("tooltip.stressImpact")
                    .style(ChatFormatting.GRAY)
                    .forGoggles(tooltip);

            CreateLang.number(stressGeneration)
                    .translate("generic.unit.stress")
                    .style(ChatFormatting.AQUA)
                    .space()
                    .add(CreateLang.translate("gui.goggles.at_current_speed")
                            .style(ChatFormatting.DARK_GRAY))
                    .forGoggles(tooltip, 1);

            // Wheel dimensions
            int diameter = this.calculateWheelRadius() * 2 + 1;
            int depth = this.calculateWheelDepth();
            // Diameter counts the axis row, so radius 3 and depth 2 show as "7x7x2".
            CreateLang.builder()
                    .add(Component.literal("Wheel Size: " + diameter + "x" + diameter + "x" + depth))
                    .style(ChatFormatting.GRAY)
                    .forGoggles(tooltip, 1);

            // Water contact status
            CreateLang.builder()
                    .add(Component.literal("Water contact: " + (this.waterFlowScore != 0 ? "Yes" : "No")))
                    .style(this.waterFlowScore != 0 ? ChatFormatting.AQUA : ChatFormatting.RED)
                    .forGoggles(tooltip, 1);

            // Returning true tells the caller lines were added; an unassembled bearing adds
            // nothing and returns false.
            return true;
        }
        return false;
    }


    /**
     * Radius is the largest distance from the axis within the wheel plane, measured as the larger
     * of the two in-plane offsets; on a Z axis, blocks at (3,-1,0) and (0,2,1) give 3. It is at
     * least 1, and 1 when there is no contraption.
     */
    private int calculateWheelRadius() {
        if (this.movedContraption == null || this.movedContraption.getContraption() == null) {
            return 1;
        }

        Direction.Axis axis = this.getBlockState().getValue(BearingBlock.FACING).getAxis();
        int maxRadius = 0;

        for (BlockPos pos : this.movedContraption.getContraption().getBlocks().keySet()) {
            int r = switch (axis) {
                case X -> Math.max(Math.abs(pos.getY()), Math.abs(pos.getZ()));
                case Y -> Math.max(Math.abs(pos.getX()), Math.abs(pos.getZ()));
                case Z -> Math.max(Math.abs(pos.getX()), Math.abs(pos.getY()));
            };
            maxRadius = Math.max(maxRadius, r);
        }

        return Math.max(1, maxRadius);
    }

    /**
     * Depth is the largest offset along the axis plus one, so blocks at axis offsets 0 and 1 give
     * a depth of 2; with no contraption it is 1.
     */
    private int calculateWheelDepth() {
        if (this.movedContraption == null || this.movedContraption.getContraption() == null) {
            return 1;
        }

        Direction.Axis axis = this.getBlockState().getValue(BearingBlock.FACING).getAxis();
        int maxOffset = 0;

        for (BlockPos pos : this.movedContraption.getContraption().getBlocks().keySet()) {
            int d = switch (axis) {
                case X -> Math.abs(pos.getX());
                case Y -> Math.abs(pos.getY());
                case Z -> Math.abs(pos.getZ());
            };
            maxOffset = Math.max(maxOffset, d);
        }

        return maxOffset + 1;
    }
}
