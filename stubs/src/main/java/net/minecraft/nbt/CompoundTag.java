// Stand-in for Minecraft.
package net.minecraft.nbt;

import java.util.*;

public class CompoundTag {
    private final Map<String, Object> values = new HashMap<>();
    public void putInt(String key, int value) { values.put(key, value); }
    /**
     * Minecraft converts any numeric tag; this gives 0 for all but Integers.
     */
    public int getInt(String key) { return values.get(key) instanceof Integer value ? value : 0; }
    public void putBoolean(String key, boolean value) { values.put(key, value); }
    public boolean getBoolean(String key) { return values.get(key) instanceof Boolean value && value; }
    public void putFloat(String key, float value) { values.put(key, value); }
    public float getFloat(String key) { return values.get(key) instanceof Float value ? value : 0; }
}
