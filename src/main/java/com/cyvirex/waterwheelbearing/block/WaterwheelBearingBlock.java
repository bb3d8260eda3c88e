/*
 * Switches a bearing between assembled and idle on two triggers: an empty-handed right click by a
 * player who may build, and a rising redstone edge. Both triggers reach toggle, which asks the
 * block entity whether it is running and calls assemble or disassemble. The changes happen on the
 * server only. IBE's withBlockEntityDo finds the WaterwheelBearingBlockEntity through the class
 * and type returned at the end.
 */
package com.cyvirex.waterwheelbearing.block;

import com.cyvirex.waterwheelbearing.WaterwheelbearingBlockEntities;
import com.cyvirex.waterwheelbearing.blockentity.WaterwheelBearingBlockEntity;
import com.simibubi.create.content.contraptions.bearing.BearingBlock;
import com.simibubi.create.foundation.block.IBE;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class WaterwheelBearingBlock extends BearingBlock implements IBE<WaterwheelBearingBlockEntity> {

    public WaterwheelBearingBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos,
                                              Player player, InteractionHand hand, BlockHitResult hitResult) {
        // An item in hand, sneaking or lacking build rights returns
        // PASS_TO_DEFAULT_BLOCK_INTERACTION and toggles nothing, on either side.
        if (!stack.isEmpty() || player.isShiftKeyDown() || !player.mayBuild()) {
            return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
        }

        // The client only answers.
        if (!level.isClientSide) {
            withBlockEntityDo(level, pos, this::toggle);
        }
        return ItemInteractionResult.SUCCESS;
    }

    @Override
    protected void neighborChanged(BlockState state, Level level, BlockPos pos, Block neighborBlock,
                                   BlockPos neighborPos, boolean movedByPiston) {
        if (level.isClientSide) return;

        // Any neighbour update lands here, not only redstone ones, so the signal is read once and
        // compared with the stored one below.
        boolean powered = level.hasNeighborSignal(pos);
        withBlockEntityDo(level, pos, bearing -> {
            // Recorded before toggling, as assembly changes the neighbours and comes back here.
            boolean rising = powered && !bearing.wasRedstoneSignalPowered();
            // The level is stored on every call, even when it falls or stays the same. For
            // example, true then false then true toggles twice, while true then true toggles once.
            bearing.setRedstoneSignalPowered(powered);
            if (rising) {
                toggle(bearing);
            }
        });
    }

    /**
     * Both the click and the redstone edge share this, so running decides the direction: a running
     * bearing disassembles and an idle one tries to assemble.
     */
    private void toggle(WaterwheelBearingBlockEntity bearing) {
        if (bearing.isRunning()) {
            bearing.disassemble();
        } else {
            bearing.assemble();
        }
    }

    @Override
    public Class<WaterwheelBearingBlockEntity> getBlockEntityClass() {
        return WaterwheelBearingBlockEntity.class;
    }

    @Override
    public BlockEntityType<? extends WaterwheelBearingBlockEntity> getBlockEntityType() {
        return WaterwheelbearingBlockEntities.WATERWHEEL_BEARING.get();
    }
}
