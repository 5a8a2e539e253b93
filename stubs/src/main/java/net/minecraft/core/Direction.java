// Stand-in for Minecraft's Direction: the block faces the mod meets, and their horizontal steps.
package net.minecraft.core;

public enum Direction {
    UP(0, 0), NORTH(0, -1);

    private final int stepX;
    private final int stepZ;

    Direction(int stepX, int stepZ) {
        this.stepX = stepX;
        this.stepZ = stepZ;
    }

    /** getStepX */
    public int m_122429_() {
        return stepX;
    }

    /** getStepZ */
    public int m_122431_() {
        return stepZ;
    }
}
