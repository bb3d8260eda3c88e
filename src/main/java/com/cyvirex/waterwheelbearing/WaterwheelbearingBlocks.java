/*
 * Registers the bearing block under the name wheel_bearing, with stone sound, no occlusion,
 * hardness 0.8 and blast resistance 6.0, a directional blockstate and an item form.
 */
package com.cyvirex.waterwheelbearing;

import com.cyvirex.waterwheelbearing.block.WaterwheelBearingBlock;
import com.simibubi.create.foundation.data.BlockStateGen;
import com.tterrag.registrate.util.entry.BlockEntry;

import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class WaterwheelbearingBlocks {

    public static final BlockEntry<WaterwheelBearingBlock> WATERWHEEL_BEARING = WaterwheelbearingRegistrate.REGISTRATE
            .block("wheel_bearing", WaterwheelBearingBlock::new)
            .initialProperties(() -> Blocks.ANDESITE)
            .properties(p -> BlockBehaviour.Properties.of().sound(SoundType.STONE).noOcclusion().strength(0.8F, 6.0F))
            .blockstate(BlockStateGen.directionalBlockProvider(true))
            .item()
            .build()
            .register();

    /**
     * Empty on purpose: calling it forces the static entry above to be created.
     */
    public static void register() {
    }
}
