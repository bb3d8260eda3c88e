/*
 * Registers the bearing's block entity through the shared registrate and attaches Create's stock
 * bearing visual and renderer, limited to the bearing block.
 */
package com.cyvirex.waterwheelbearing;

import com.cyvirex.waterwheelbearing.blockentity.WaterwheelBearingBlockEntity;
import com.simibubi.create.content.contraptions.bearing.BearingRenderer;
import com.simibubi.create.content.contraptions.bearing.BearingVisual;
import com.tterrag.registrate.util.entry.BlockEntityEntry;

public class WaterwheelbearingBlockEntities {

    public static final BlockEntityEntry<WaterwheelBearingBlockEntity> WATERWHEEL_BEARING = WaterwheelbearingRegistrate.REGISTRATE
            .blockEntity("waterwheel_bearing", WaterwheelBearingBlockEntity::new)
            .visual(() -> (context, blockEntity, partialTick) ->
                    new BearingVisual(context, blockEntity, partialTick))
            .validBlocks(WaterwheelbearingBlocks.WATERWHEEL_BEARING)
            .renderer(() -> context -> new BearingRenderer(context))
            .register();

    /**
     * Empty on purpose: calling it loads the class, which runs the static registration above.
     */
    public static void register() {
    }
}
