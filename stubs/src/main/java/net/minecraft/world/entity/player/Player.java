// Stand-in for Minecraft.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class Player extends Entity {
    private final boolean mayBuild;
    private boolean shiftKeyDown;
    public Player(Level level, boolean mayBuild) { super(level); this.mayBuild = mayBuild; }
    /**
     * Fixed when the player is built here, whereas Minecraft reads it from the player's abilities,
     * which can change.
     */
    public boolean mayBuild() { return mayBuild; }
    public boolean isShiftKeyDown() { return shiftKeyDown; }
    public void setShiftKeyDown(boolean shiftKeyDown) { this.shiftKeyDown = shiftKeyDown; }
}
