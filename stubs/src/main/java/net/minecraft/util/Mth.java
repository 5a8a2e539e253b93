// Stand-in for Minecraft's Mth: clamping and flooring.
package net.minecraft.util;

public class Mth {
    /** clamp for ints */
    public static int m_14045_(int value, int min, int max) {
        return Math.min(Math.max(value, min), max);
    }

    /** clamp for floats */
    public static float m_14036_(float value, float min, float max) {
        return Math.min(Math.max(value, min), max);
    }

    public static float clamp(float value, float min, float max) {
        return m_14036_(value, min, max);
    }

    /** clamp for doubles */
    public static double m_14008_(double value, double min, double max) {
        return Math.min(Math.max(value, min), max);
    }

    /** floor */
    public static int m_14143_(float value) {
        return (int) Math.floor(value);
    }
}
