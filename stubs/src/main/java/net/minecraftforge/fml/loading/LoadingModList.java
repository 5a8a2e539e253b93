// Stand-in for Forge's LoadingModList: the mods found at start, which here are the ids the agent
// was given.
package net.minecraftforge.fml.loading;

import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraftforge.fml.loading.moddiscovery.ModFileInfo;

public class LoadingModList {
    public static final Set<String> INSTALLED = new LinkedHashSet<>();
    private static final LoadingModList INSTANCE = new LoadingModList();

    public static LoadingModList get() {
        return INSTANCE;
    }

    public ModFileInfo getModFileById(String modId) {
        return INSTALLED.contains(modId) ? new ModFileInfo(modId) : null;
    }
}
