/*
 * Reload listener that reads isolator JSON files from the "isolators" folder of data packs and
 * keeps one definition per item id in a static map. Each reload parses every file into a temporary
 * map and logs and skips any file that fails. It then swaps the results into DATA under a lock, so
 * get never sees a half-filled map. CapabilityEvents calls get when capabilities are attached to
 * stacks.
 */
package mellatra.htfc4tweaks.common.capabilities.isolator;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import mellatra.htfc4tweaks.HTFC4Tweaks;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.annotation.Nonnull;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.SimpleJsonResourceReloadListener;
import net.minecraft.util.GsonHelper;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.ForgeRegistries;

public class IsolatorManager extends SimpleJsonResourceReloadListener {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();
    /**
     * Shared across instances and threads. The read in get and the clear-and-fill in apply both
     * hold the lock on this map.
     */
    private static final Map<ResourceLocation, IsolatorDefinition> DATA = new HashMap<>();

    public IsolatorManager() {
        super(GSON, "isolators");
    }

    public static IsolatorDefinition get(Item item) {
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(item);
        // An item with no registry id returns null, and so does an id with no definition.
        if (id == null) return null;
        
        synchronized (DATA) {
            return DATA.get(id);
        }
    }

    @Override
    protected void apply(Map<ResourceLocation, JsonElement> object, @Nonnull ResourceManager resourceManager, @Nonnull ProfilerFiller profiler) {
        Map<ResourceLocation, IsolatorDefinition> temporaryMap = new HashMap<>();

        for (Map.Entry<ResourceLocation, JsonElement> entry : object.entrySet()) {
            try {
                JsonObject json = entry.getValue().getAsJsonObject();
                
                String itemString = GsonHelper.m_13906_(json, "item");
                // Lowercased before parsing, so "TFC:Foo" and "tfc:foo" name the same item.
                ResourceLocation itemRes = ResourceLocation.parse(itemString.toLowerCase(Locale.ROOT));
                
                // A melt of -1 reaching the definition is non-positive, so IsolatorHandler takes
                // the melt point from the item's heating recipe instead.
                float melt = GsonHelper.m_13820_(json, "melt_temperature", -1f);
                float offset = GsonHelper.m_13820_(json, "withstand_offset", 0f);
                float heatingMultiplier = GsonHelper.m_13820_(json, "heating_multiplier", 1f);
                float damageMultiplier = GsonHelper.m_13820_(json, "damage_multiplier", 1f);
                
                // If two files name the same item, only the one put last remains, and which one
                // that is follows the map's iteration order.
                temporaryMap.put(itemRes, new IsolatorDefinition(melt, offset, heatingMultiplier, damageMultiplier));
            } catch (Exception e) {
                // A failure, such as a file whose content is not a JSON object, skips only that
                // file.
                HTFC4Tweaks.LOGGER.error("HTFCTweaks: Failed to load isolator JSON: {}", entry.getKey(), e);
            }
        }

        synchronized (DATA) {
            // Clearing before filling means a reload that parses nothing leaves the map empty
            // instead of keeping the old entries.
            DATA.clear();
            DATA.putAll(temporaryMap);
        }
        HTFC4Tweaks.LOGGER.info("HTFCTweaks: Successfully reloaded {} isolators.", DATA.size());
    }
}
