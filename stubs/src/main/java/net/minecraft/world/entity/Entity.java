// Stand-in for Minecraft's Entity: a thing in a level with a position, alive until discarded.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Entity {
    private final Level level;
    private Vec3 position = new Vec3(0, 0, 0);
    private boolean removed;
    private int remainingFireTicks;

    public Entity(Level level) {
        this.level = level;
    }

    /** level */
    public Level m_9236_() {
        return level;
    }

    public Vec3 position() {
        return position;
    }

    public void setPos(double x, double y, double z) {
        position = new Vec3(x, y, z);
    }

    /** blockPosition */
    public BlockPos m_20183_() {
        return new BlockPos((int) Math.floor(position.x), (int) Math.floor(position.y), (int) Math.floor(position.z));
    }

    /** The block the entity stands on. */
    public BlockPos getOnPos() {
        return new BlockPos((int) Math.floor(position.x), (int) Math.floor(position.y - 0.2), (int) Math.floor(position.z));
    }

    public void setSecondsOnFire(int seconds) {
        // Keeps the longer burn as Minecraft does, but without the Fire Protection cut Minecraft
        // makes for living entities.
        remainingFireTicks = Math.max(remainingFireTicks, seconds * 20);
    }

    public int getRemainingFireTicks() {
        return remainingFireTicks;
    }

    public boolean isAlive() {
        return !removed;
    }

    public void discard() {
        removed = true;
    }
}
