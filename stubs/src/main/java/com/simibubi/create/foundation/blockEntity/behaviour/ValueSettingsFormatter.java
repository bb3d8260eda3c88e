// Stand-in for Create.
package com.simibubi.create.foundation.blockEntity.behaviour;

import java.util.function.Function;
import net.minecraft.network.chat.MutableComponent;

public record ValueSettingsFormatter(Function<ValueSettingsBehaviour.ValueSettings, MutableComponent> formatter) {
    public MutableComponent format(ValueSettingsBehaviour.ValueSettings settings) { return formatter.apply(settings); }
}
