// Stand-in for Jade.
package snownee.jade.api;

import net.minecraft.world.level.block.entity.BlockEntity;

public interface BlockAccessor { BlockEntity getBlockEntity(); }
