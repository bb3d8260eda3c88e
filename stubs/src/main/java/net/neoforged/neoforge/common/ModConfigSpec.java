// Stand-in for NeoForge.
package net.neoforged.neoforge.common;

import java.util.function.Supplier;

public class ModConfigSpec {
    public static class Builder {
        public Builder comment(String comment) { return this; }
        public IntValue defineInRange(String path, int defaultValue, int min, int max) { return new IntValue(defaultValue); }
        public ModConfigSpec build() { return new ModConfigSpec(); }
    }
    public static class IntValue implements Supplier<Integer> {
        private final int defaultValue;
        IntValue(int defaultValue) { this.defaultValue = defaultValue; }
        /**
         * Always the default, unlike NeoForge, which reads the loaded config and throws before
         * loading.
         */
        @Override public Integer get() { return defaultValue; }
    }
}
