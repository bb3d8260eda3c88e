/*
 * Builds Jade tooltip lines for a waterwheel bearing from its block entity. Jade calls
 * appendTooltip for the looked-at block. A running bearing that has a contraption gets three
 * coloured lines for status, speed and stress. Any other bearing gets one grey idle line.
 */
package com.cyvirex.waterwheelbearing.compat.jade;

import com.cyvirex.waterwheelbearing.WaterwheelbearingRegistrate;
import com.cyvirex.waterwheelbearing.blockentity.WaterwheelBearingBlockEntity;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

import snownee.jade.api.BlockAccessor;
import snownee.jade.api.IBlockComponentProvider;
import snownee.jade.api.ITooltip;
import snownee.jade.api.config.IPluginConfig;

/**
 * Mostra semplice: stato, velocità, stress
 */
public class WheelBearingJadeProvider implements IBlockComponentProvider {

    public static final WheelBearingJadeProvider INSTANCE = new WheelBearingJadeProvider();
    /**
     * Namespaced key that Jade uses to identify this provider.
     */
    public static final ResourceLocation UID = WaterwheelbearingRegistrate.asResource("wheel_bearing");

    @Override
    public ResourceLocation getUid() {
        return UID;
    }

    @Override
    public void appendTooltip(ITooltip tooltip, BlockAccessor accessor, IPluginConfig config) {
        // Blocks with another block entity, or none, add no lines.
        if (!(accessor.getBlockEntity() instanceof WaterwheelBearingBlockEntity bearing)) return;

        if (bearing.isRunning() && bearing.getMovedContraption() != null) {
            tooltip.add(Component.translatable("waterwheelbearing.jade.status.running")
                    .withStyle(ChatFormatting.GREEN));

            // Absolute value, so reverse rotation still shows as a positive speed, formatted to
            // one decimal place.
            float speed = Math.abs(bearing.getGeneratedSpeed());
            tooltip.add(Component.translatable("waterwheelbearing.jade.speed",
                            String.format("%.1f", speed))
                    .withStyle(ChatFormatting.AQUA));

            // Capacity is scaled by the absolute speed and then rounded to a whole number: for
            // example, 16 times 8.0 shows as 128.
            float stress = bearing.calculateAddedStressCapacity() * speed;
            tooltip.add(Component.translatable("waterwheelbearing.jade.stress",
                            String.format("%.0f", stress))
                    .withStyle(ChatFormatting.YELLOW));
        } else {
            tooltip.add(Component.translatable("waterwheelbearing.jade.status.idle")
                    .withStyle(ChatFormatting.GRAY));
        }
    }
}
