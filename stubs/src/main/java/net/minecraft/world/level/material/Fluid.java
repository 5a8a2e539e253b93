// Stand-in for Minecraft's Fluid, with the tint Forge's client extensions give it.
package net.minecraft.world.level.material;

public class Fluid {
    private final int tintColor;

    public Fluid(int tintColor) {
        this.tintColor = tintColor;
    }

    public int getTintColor() {
        return tintColor;
    }
}
