// Stand-in for TFC's HeatingRecipe: the loaded "tfc:heating" recipes ({"ingredient": {"item": ...},
// "temperature": ...}), looked up by the stack's item.
package net.dries007.tfc.common.recipes;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.dries007.tfc.common.recipes.inventory.ItemStackInventory;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Only single-item ingredients are read and no result is kept; TFC's heating recipes also match
 * tags and other ingredient types and produce an output item or fluid.
 */
public class HeatingRecipe {
    private static final Map<Item, HeatingRecipe> CACHE = new HashMap<>();

    private final float temperature;

    private HeatingRecipe(float temperature) {
        this.temperature = temperature;
    }

    /** Rebuilds the lookup after the recipe manager loaded. */
    public static void reload(RecipeManager recipes) {
        CACHE.clear();
        for (JsonElement element : recipes.getRecipes().values()) {
            JsonObject json = element.getAsJsonObject();
            if ("tfc:heating".equals(json.get("type").getAsString())) {
                Item item = ForgeRegistries.ITEMS.getValue(ResourceLocation.parse(json.getAsJsonObject("ingredient").get("item").getAsString()));
                CACHE.put(item, new HeatingRecipe(json.get("temperature").getAsFloat()));
            }
        }
    }

    @Nullable
    public static HeatingRecipe getRecipe(ItemStack stack) {
        return CACHE.get(stack.m_41720_());
    }

    @Nullable
    public static HeatingRecipe getRecipe(ItemStackInventory inventory) {
        return getRecipe(inventory.getStack());
    }

    public float getTemperature() {
        return temperature;
    }
}
