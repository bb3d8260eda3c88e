// Stand-in for Minecraft; this host draws nothing.
package net.minecraft.client.gui.screens;

public class Screen { }
