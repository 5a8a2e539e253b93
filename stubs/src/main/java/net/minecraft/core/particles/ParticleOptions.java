// Stand-in for Minecraft's ParticleOptions: the kind of a particle a level is asked to show.
package net.minecraft.core.particles;

public interface ParticleOptions {
}
