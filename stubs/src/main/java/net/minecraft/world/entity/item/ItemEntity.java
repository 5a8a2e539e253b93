// Stand-in for Minecraft's ItemEntity: a dropped stack that ages each tick and despawns at the
// game's age limit. Motion is not simulated.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
    public static final int LIFETIME = 6000;

    private int age;
    private final ItemStack item;

    public ItemEntity(Level level, double x, double y, double z, ItemStack item, double dx, double dy, double dz) {
        super(level);
        setPos(x, y, z);
        this.item = item;
    }

    /** getItem */
    public ItemStack m_32055_() {
        return item;
    }

    public void tick() {
        if (++age >= LIFETIME) {
            discard();
        }
    }
}
