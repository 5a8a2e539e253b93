// Stand-in for Minecraft's SimpleJsonResourceReloadListener: on reload, reads every JSON file under
// data/<ns>/<directory> and hands them to apply, keyed <ns>:<path without .json>. A file that is not
// JSON is logged and left out.
package net.minecraft.server.packs.resources;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.mojang.logging.LogUtils;

import java.io.IOException;
import java.io.Reader;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.profiling.ProfilerFiller;

import org.slf4j.Logger;

public abstract class SimpleJsonResourceReloadListener {
    private static final Logger LOGGER = LogUtils.getLogger();
    private final Gson gson;
    private final String directory;

    public SimpleJsonResourceReloadListener(Gson gson, String directory) {
        this.gson = gson;
        this.directory = directory;
    }

    /**
     * Reading and applying happen in one synchronous call; Minecraft reads the files on a
     * background executor and applies them on the game thread.
     */
    public void reload(ResourceManager resourceManager) {
        Map<ResourceLocation, JsonElement> object = new HashMap<>();
        resourceManager.listResources(directory, id -> id.path().endsWith(".json")).forEach((id, resource) -> {
            String path = id.path().substring(directory.length() + 1, id.path().length() - ".json".length());
            try (Reader reader = resource.m_215508_()) {
                object.put(new ResourceLocation(id.namespace(), path), gson.fromJson(reader, JsonElement.class));
            } catch (IOException | JsonParseException e) {
                LOGGER.error("Couldn't parse data file {}", id, e);
            }
        });
        apply(object, resourceManager, new ProfilerFiller() {});
    }

    protected abstract void apply(Map<ResourceLocation, JsonElement> object, ResourceManager resourceManager, ProfilerFiller profiler);
}
