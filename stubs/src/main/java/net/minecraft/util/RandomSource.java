// Stand-in for Minecraft's RandomSource: a source of random floats, seeded or pinned.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    float nextFloat();

    /** nextFloat */
    default float m_188501_() {
        return nextFloat();
    }

    static RandomSource create(long seed) {
        return new Random(seed)::nextFloat;
    }
}
