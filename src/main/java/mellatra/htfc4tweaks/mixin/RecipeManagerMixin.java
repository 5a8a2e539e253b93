/*
 * Drops listed recipe ids from the raw recipe JSON map before RecipeManager.apply processes it,
 * and only while the new tong system is enabled. The ids come from the mod's
 * removed_isolator_heat_recipes.json resource. That resource is read as an object holding a
 * "recipes" array of id strings.
 */
package mellatra.htfc4tweaks.mixin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import mellatra.htfc4tweaks.Config;
import mellatra.htfc4tweaks.HTFC4Tweaks;

import java.io.BufferedReader;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraft.world.item.crafting.RecipeManager;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(RecipeManager.class)
public class RecipeManagerMixin {
    @Inject(method = "apply", at = @At("HEAD"))
    private void filterRecipesBeforeLoading(Map<ResourceLocation, JsonElement> pObject, ResourceManager pResourceManager, ProfilerFiller pProfiler, CallbackInfo ci) {

        ResourceLocation configLocation = ResourceLocation.fromNamespaceAndPath(HTFC4Tweaks.MODID, "removed_isolator_heat_recipes.json");
        Set<ResourceLocation> toRemove = new HashSet<>();
        var gson = new Gson();

        // Returning without touching the map leaves every recipe loaded.
        if (!Config.SERVER.tong.useNewSystem.get()){
            return;
        }

        // If the resource is absent, nothing is removed.
        pResourceManager.m_213713_(configLocation).ifPresent(resource -> {
            try (BufferedReader reader = resource.m_215508_()) {
                JsonObject json = gson.fromJson(reader, JsonObject.class);

                // A file without a "recipes" array is read without error but removes nothing.
                if (json.has("recipes") && json.get("recipes").isJsonArray()) {
                    JsonArray array = json.getAsJsonArray("recipes");
                    for (JsonElement element : array) {
                        toRemove.add(ResourceLocation.parse(element.getAsString()));
                    }
                }
            } catch (Exception e) {
                // A read or parse failure stops the loop. Ids collected before the failure stay in
                // the set and are still removed.
                System.out.println("HTFCTweaks: Could not read recipe removal list!");
            }
        });

        if (!toRemove.isEmpty()) {
            // Removing through keySet edits the map that apply goes on to read, so the dropped
            // recipes are never built.
            pObject.keySet().removeIf(toRemove::contains);
        }
    }
}
