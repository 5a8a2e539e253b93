// Stand-in for Minecraft's ParticleTypes: the particle kinds the mod shows.
package net.minecraft.core.particles;

public class ParticleTypes {
    public static final ParticleOptions BUBBLE_POP = new ParticleOptions() {};
}
