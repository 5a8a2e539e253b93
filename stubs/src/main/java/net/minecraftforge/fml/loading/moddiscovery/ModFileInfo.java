// Stand-in for Forge's ModFileInfo: the mod file that holds a mod.
package net.minecraftforge.fml.loading.moddiscovery;

public record ModFileInfo(String modId) {
}
