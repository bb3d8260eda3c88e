// Stand-in for Create.
package com.simibubi.create.foundation.blockEntity.behaviour;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.BlockHitResult;

public interface ValueSettingsBehaviour {
    record ValueSettings(int row, int value) { }
    ValueSettingsBoard createBoard(Player player, BlockHitResult hitResult);
    void setValueSettings(Player player, ValueSettings valueSetting, boolean ctrlDown);
    ValueSettings getValueSettings();
    // This host plays no sound.
    default void playFeedbackSound(BlockEntityBehaviour origin) { }
}
