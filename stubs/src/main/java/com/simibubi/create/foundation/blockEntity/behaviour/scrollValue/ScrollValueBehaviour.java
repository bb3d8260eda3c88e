// Stand-in for Create; no value box is shown.
package com.simibubi.create.foundation.blockEntity.behaviour.scrollValue;

import java.util.function.*;
import com.simibubi.create.foundation.blockEntity.behaviour.*;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.world.level.block.entity.BlockEntity;

public abstract class ScrollValueBehaviour extends BlockEntityBehaviour implements ValueSettingsBehaviour {
    protected final Component label;
    public int value;
    private int min, max;
    private Consumer<Integer> callback = value -> { };
    public ScrollValueBehaviour(Component label, BlockEntity be, ValueBoxTransform slot) { super(be); this.label = label; }
    public ScrollValueBehaviour between(int min, int max) { this.min = min; this.max = max; return this; }
    /**
     * The formatter is ignored here, unlike Create, which keeps it to format the shown value.
     */
    public ScrollValueBehaviour withFormatter(Function<Integer, String> formatter) { return this; }
    public ScrollValueBehaviour withCallback(Consumer<Integer> callback) { this.callback = callback; return this; }
    public int getValue() { return value; }
    public void setValue(int value) { this.value = Mth.clamp(value, min, max); callback.accept(this.value); }
    @Override public void write(CompoundTag nbt, HolderLookup.Provider registries, boolean clientPacket) { nbt.putInt("ScrollValue", value); }
    @Override public void read(CompoundTag nbt, HolderLookup.Provider registries, boolean clientPacket) { value = nbt.getInt("ScrollValue"); }
}
