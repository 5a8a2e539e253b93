// Stand-in for Minecraft's Fluids: the vanilla fluids.
package net.minecraft.world.level.material;

public class Fluids {
    public static final Fluid EMPTY = new Fluid(0xFFFFFFFF);
    public static final Fluid WATER = new Fluid(0xFF3F76E4);
    public static final Fluid LAVA = new Fluid(0xFFFF6A00);
}
