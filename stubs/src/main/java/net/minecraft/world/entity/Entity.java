// Stand-in for Minecraft; this host does not move entities.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class Entity {
    protected final Level level;
    public Entity(Level level) { this.level = level; }
    public void setPos(double x, double y, double z) { }
    public void discard() { level.entities.remove(this); }
}
