// Stand-in for Minecraft's LivingEntity: an entity with its own random source.
package net.minecraft.world.entity;

import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
    public RandomSource random = RandomSource.create(0);

    public LivingEntity(Level level) {
        super(level);
    }

    /** getRandom */
    public RandomSource m_217043_() {
        return random;
    }

    /** Tells clients to show the item breaking in that hand; nothing to show here. */
    public void broadcastBreakEvent(InteractionHand hand) {
    }
}
