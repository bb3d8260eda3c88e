// Stand-in for Minecraft.
package net.minecraft.world.level.block.state;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.BlockHitResult;

public record BlockState(Block block, Map<Property<?>, Object> values) {
    public Block getBlock() { return block; }
    /**
     * An undefined property gives null in this stub, unlike Minecraft, which throws.
     */
    @SuppressWarnings("unchecked")
    public <T> T getValue(Property<T> property) { return (T) values.get(property); }
    /**
     * Any property is accepted and a new record is built each time; Minecraft throws for a
     * property the block lacks.
     */
    public <T> BlockState setValue(Property<T> property, T value) {
        Map<Property<?>, Object> changed = new HashMap<>(values);
        changed.put(property, value);
        return new BlockState(block, changed);
    }
    public boolean isAir() { return block == Blocks.AIR; }
    public boolean isSolid() { return block.properties.solid; }
    public boolean canBeReplaced() { return block.properties.replaceable; }
    public boolean isSignalSource() { return block.isSignalSource(this); }
    public ItemInteractionResult useItemOn(ItemStack stack, Level level, Player player, InteractionHand hand, BlockHitResult hitResult) { return block.useItemOn(stack, this, level, hitResult.getBlockPos(), player, hand, hitResult); }
    public void handleNeighborChanged(Level level, BlockPos pos, Block neighborBlock, BlockPos neighborPos, boolean movedByPiston) { block.neighborChanged(this, level, pos, neighborBlock, neighborPos, movedByPiston); }
}
