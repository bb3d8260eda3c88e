// Stand-in for Create, with Catnip's LangBuilder folded in.
package com.simibubi.create.foundation.utility;

import java.util.*;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.*;

public class CreateLang {
    public static LangBuilder builder() { return new LangBuilder(); }
    public static LangBuilder translate(String langKey, Object... args) { return builder().translate(langKey, args); }
    public static LangBuilder number(double d) {
        return builder().add(Component.literal(String.format(Locale.ROOT, "%.2f", d).replaceAll("\\.?0+$", "")));
    }

    public static class LangBuilder {
        private final MutableComponent component = Component.literal("");
        public LangBuilder translate(String langKey, Object... args) { return add(Component.translatable("create." + langKey, args)); }
        public LangBuilder space() { return add(Component.literal(" ")); }
        public LangBuilder add(LangBuilder otherBuilder) { return add(otherBuilder.component); }
        public LangBuilder add(Component customComponent) { component.append(customComponent); return this; }
        /**
         * Formatting is dropped here because the stub component ignores styles; Create applies it.
         */
        public LangBuilder style(ChatFormatting format) { component.withStyle(format); return this; }
        public void forGoggles(List<? super MutableComponent> tooltip) { forGoggles(tooltip, 0); }
        public void forGoggles(List<? super MutableComponent> tooltip, int indents) {
            tooltip.add(Component.literal("    ".repeat(indents + 1)).append(component));
        }
    }
}
