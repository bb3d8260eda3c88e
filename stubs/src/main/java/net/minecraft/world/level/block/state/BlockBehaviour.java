// Stand-in for Minecraft.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.*;
import net.minecraft.world.phys.BlockHitResult;

public abstract class BlockBehaviour {
    protected final Properties properties;
    protected BlockBehaviour(Properties properties) { this.properties = properties; }
    protected ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos,
            Player player, InteractionHand hand, BlockHitResult hitResult) { return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION; }
    protected void neighborChanged(BlockState state, Level level, BlockPos pos, Block neighborBlock,
            BlockPos neighborPos, boolean movedByPiston) { }
    protected boolean isSignalSource(BlockState state) { return false; }
    public float defaultDestroyTime() { return properties.destroyTime; }
    // Sound and explosion resistance are dropped: this host plays no sounds and blows nothing up.
    public static class Properties {
        boolean replaceable, solid = true;
        float destroyTime;
        public static Properties of() { return new Properties(); }
        public static Properties ofFullCopy(BlockBehaviour block) {
            Properties copy = new Properties();
            copy.replaceable = block.properties.replaceable;
            copy.solid = block.properties.solid;
            copy.destroyTime = block.properties.destroyTime;
            return copy;
        }
        public Properties sound(SoundType sound) { return this; }
        /**
         * Ignored here; Minecraft marks the block as not occluding.
         */
        public Properties noOcclusion() { return this; }
        public Properties strength(float destroyTime, float explosionResistance) { this.destroyTime = destroyTime; return this; }
        public Properties replaceable() { replaceable = true; return this; }
        public Properties forceSolidOff() { solid = false; return this; }
    }
}
