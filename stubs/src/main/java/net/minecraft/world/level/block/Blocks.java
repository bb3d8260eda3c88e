// Stand-in for Minecraft.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.block.state.BlockState;

public class Blocks {
    public static final Block AIR = new Block(Properties.of().replaceable().forceSolidOff());
    public static final Block ANDESITE = new Block(Properties.of());
    public static final Block BEDROCK = new Block(Properties.of().strength(-1, 3600000));
    /**
     * A plain block here; Minecraft's water is a liquid block.
     */
    public static final Block WATER = new Block(Properties.of().replaceable().forceSolidOff());
    public static final Block TORCH = new Block(Properties.of().forceSolidOff());
    public static final Block REDSTONE_BLOCK = new Block(Properties.of()) {
        @Override protected boolean isSignalSource(BlockState state) { return true; }
    };
}
