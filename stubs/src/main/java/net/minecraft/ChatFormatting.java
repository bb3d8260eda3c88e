// Stand-in for Minecraft.
package net.minecraft;

public enum ChatFormatting { GREEN, AQUA, YELLOW, GRAY, DARK_GRAY, RED }
