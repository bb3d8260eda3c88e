// Stand-in for Minecraft.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private final StringBuilder text;
    MutableComponent(String text) { this.text = new StringBuilder(text); }
    /**
     * Styles are ignored here, unlike Minecraft, which applies them.
     */
    public MutableComponent withStyle(ChatFormatting format) { return this; }
    public MutableComponent append(Component sibling) { text.append(sibling.getString()); return this; }
    @Override public String getString() { return text.toString(); }
}
