// Stand-in for Minecraft's FastColor: packing and unpacking ARGB colours.
package net.minecraft.util;

public class FastColor {
    public static class ARGB32 {
        /** red */
        public static int m_13665_(int color) {
            return color >> 16 & 255;
        }

        /** green */
        public static int m_13667_(int color) {
            return color >> 8 & 255;
        }

        /** blue */
        public static int m_13669_(int color) {
            return color & 255;
        }

        /** color */
        public static int m_13660_(int alpha, int red, int green, int blue) {
            return alpha << 24 | red << 16 | green << 8 | blue;
        }
    }
}
