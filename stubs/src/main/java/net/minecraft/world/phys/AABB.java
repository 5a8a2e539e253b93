// Stand-in for Minecraft's AABB: an axis-aligned box.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;

public class AABB {
    public final double minX, minY, minZ, maxX, maxY, maxZ;

    /**
     * Bounds kept as given; Minecraft's AABB swaps each reversed pair into order.
     */
    public AABB(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        this.minX = minX;
        this.minY = minY;
        this.minZ = minZ;
        this.maxX = maxX;
        this.maxY = maxY;
        this.maxZ = maxZ;
    }

    /** move, by a block position */
    public AABB m_82338_(BlockPos pos) {
        return new AABB(minX + pos.x(), minY + pos.y(), minZ + pos.z(), maxX + pos.x(), maxY + pos.y(), maxZ + pos.z());
    }

    public boolean contains(Vec3 point) {
        return point.x >= minX && point.x < maxX && point.y >= minY && point.y < maxY && point.z >= minZ && point.z < maxZ;
    }
}
