/*
 * Mixin config plugin that skips mixins whose required mods are absent. onLoad reads compat.json
 * from the classpath into a map from mixin class name to mod ids. shouldApplyMixin then allows a
 * mixin only if every listed mod has a file in the loading list, and a mixin not in the map is
 * always applied. The mixin lifecycle calls onLoad before it asks about any mixin, so the map is
 * filled first.
 */
package mellatra.htfc4tweaks;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraftforge.fml.loading.LoadingModList;

import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.extensibility.IMixinConfigPlugin;
import org.spongepowered.asm.mixin.extensibility.IMixinInfo;

public class HTFCConfigPlugin implements IMixinConfigPlugin {

    /**
     * Starts empty, so if compat.json is absent or fails to load, every mixin is applied.
     */
    private Map<String, List<String>> compatMap = new HashMap<>();
    
    @Override
    public void onLoad(String mixinPackage) {
        try (InputStream stream = this.getClass().getResourceAsStream("/compat.json")) {
            if (stream != null) {
                Gson gson = new Gson();
                // The TypeToken keeps the generic type, so Gson builds lists of strings rather
                // than raw objects.
                compatMap = gson.fromJson(new InputStreamReader(stream), new TypeToken<HashMap<String, List<String>>>(){}.getType());
                System.out.println("[HTFC-DEBUG] Loaded compat.json with " + compatMap.size() + " entries.");
            }
        } catch (Exception e) {
            System.err.println("[HTFC-DEBUG] Critical error loading compat.json!");
            e.printStackTrace();
        }
    }

    @Override
    public boolean shouldApplyMixin(String targetClassName, String mixinClassName) {
        if (compatMap.containsKey(mixinClassName)) {
            List<String> requiredMods = compatMap.get(mixinClassName);
            // Example: an entry listing "a" and "b" with only "a" loaded returns false at "b". The
            // first missing mod ends the check.
            for (String modId : requiredMods) {
                if (LoadingModList.get().getModFileById(modId) == null) {
                    System.out.println("[HTFC-DEBUG] Skipping " + mixinClassName + " because " + modId + " is missing.");
                    return false;
                }
            }
        }
        return true;
    }

    @Override public String getRefMapperConfig() { return null; }
    @Override public void acceptTargets(Set<String> myTargets, Set<String> otherTargets) {}
    /**
     * Returning null adds no mixin classes beyond those named in the config.
     */
    @Override public List<String> getMixins() { return null; }
    @Override public void preApply(String target, ClassNode targetClass, String mixinClassName, IMixinInfo mixinInfo) {}
    @Override public void postApply(String target, ClassNode targetClass, String mixinClassName, IMixinInfo mixinInfo) {}
}
