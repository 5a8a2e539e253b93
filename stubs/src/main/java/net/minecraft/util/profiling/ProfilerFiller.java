// Stand-in for Minecraft's ProfilerFiller: the profiler handed to reload listeners, which record nothing here.
package net.minecraft.util.profiling;

public interface ProfilerFiller {
}
