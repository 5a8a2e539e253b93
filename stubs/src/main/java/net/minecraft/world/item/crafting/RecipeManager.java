// Stand-in for Minecraft's RecipeManager: keeps every recipe JSON of data/<ns>/recipes by its id;
// each mod reads the types it owns from there.
package net.minecraft.world.item.crafting;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.SimpleJsonResourceReloadListener;
import net.minecraft.util.profiling.ProfilerFiller;

public class RecipeManager extends SimpleJsonResourceReloadListener {
    private Map<ResourceLocation, JsonElement> recipes = Map.of();

    public RecipeManager() {
        super(new Gson(), "recipes");
    }

    @Override
    protected void apply(Map<ResourceLocation, JsonElement> object, ResourceManager resourceManager, ProfilerFiller profiler) {
        recipes = Map.copyOf(object);
    }

    public Map<ResourceLocation, JsonElement> getRecipes() {
        return recipes;
    }
}
