// Stand-in for Minecraft's HitResult: where a player's look ray ended.
package net.minecraft.world.phys;

public class HitResult {
    private final Vec3 location;

    public HitResult(Vec3 location) {
        this.location = location;
    }

    public Vec3 getLocation() {
        return location;
    }

    /** getLocation */
    public Vec3 m_82450_() {
        return getLocation();
    }
}
