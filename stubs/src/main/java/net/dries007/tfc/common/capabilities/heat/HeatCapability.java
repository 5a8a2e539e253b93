// Stand-in for TFC's HeatCapability: stacks of the items TFC's item heat data names
// (data/<ns>/tfc/item_heats: "item" and "heat_capacity") carry a temperature, kept in the stack's
// tag.
package net.dries007.tfc.common.capabilities.heat;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.SimpleJsonResourceReloadListener;
import net.minecraft.util.GsonHelper;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class HeatCapability {
    private static final Map<Item, Float> HEAT_CAPACITIES = new HashMap<>();

    public static final SimpleJsonResourceReloadListener DEFINITIONS = new SimpleJsonResourceReloadListener(new Gson(), "tfc/item_heats") {
        @Override
        protected void apply(Map<ResourceLocation, JsonElement> object, ResourceManager resourceManager, ProfilerFiller profiler) {
            HEAT_CAPACITIES.clear();
            for (JsonElement element : object.values()) {
                JsonObject json = element.getAsJsonObject();
                Item item = ForgeRegistries.ITEMS.getValue(ResourceLocation.parse(GsonHelper.m_13906_(json, "item")));
                HEAT_CAPACITIES.put(item, GsonHelper.m_13820_(json, "heat_capacity", 1f));
            }
        }
    };

    @Nullable
    public static IHeat get(ItemStack stack) {
        Float heatCapacity = HEAT_CAPACITIES.get(stack.m_41720_());
        if (heatCapacity == null) {
            return null;
        }
        return new IHeat() {
            @Override
            public float getTemperature() {
                // The temperature is a plain float under "heat" that never cools, unlike TFC,
                // where a stack's stored temperature falls as game time passes.
                CompoundTag tag = stack.m_41783_();
                return tag == null ? 0f : tag.getFloat("heat");
            }

            @Override
            public void setTemperature(float temperature) {
                stack.m_41784_().m_128350_("heat", temperature);
            }

            @Override
            public float getHeatCapacity() {
                return heatCapacity;
            }

            @Override
            public void addTemperatureFromSourceWithHeatCapacity(float temperature, float heatCapacity) {
                setTemperature(temperature);
            }
        };
    }
}
