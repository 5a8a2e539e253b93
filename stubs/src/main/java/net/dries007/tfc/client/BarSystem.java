// Stand-in for TFC's BarSystem: custom item bars by id, of which the heat bar (tfc:heat) shows
// while a stack is hot; an item shows the first visible one.
package net.dries007.tfc.client;

import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;

import javax.annotation.Nullable;

import net.dries007.tfc.common.capabilities.heat.HeatCapability;
import net.dries007.tfc.common.capabilities.heat.IHeat;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemStack;

public class BarSystem {
    private static final BiMap<ResourceLocation, Bar> REGISTRY = HashBiMap.create();

    static {
        REGISTRY.put(ResourceLocation.fromNamespaceAndPath("tfc", "heat"), new Bar() {
            @Override
            public boolean isBarVisible(ItemStack stack) {
                IHeat heat = HeatCapability.get(stack);
                return heat != null && heat.getTemperature() > 0f;
            }

            /** Against 1600, the hottest a TFC heat colour goes. */
            @Override
            public int getBarWidth(ItemStack stack) {
                return Mth.m_14045_(Math.round(13f * HeatCapability.get(stack).getTemperature() / 1600f), 1, 13);
            }

            @Override
            public int getBarColor(ItemStack stack) {
                // The heat bar is always one fixed orange in this stub, unlike TFC, where the heat
                // bar's colour follows the stack's temperature.
                return 0xFF8000;
            }

            @Override
            public ItemStack createDefaultItem(ItemStack stack) {
                return stack;
            }

            @Override
            public boolean overridesOtherBars() {
                return true;
            }
        });
    }

    @Nullable
    public static Bar getCustomBar(ItemStack stack) {
        for (Bar bar : REGISTRY.values()) {
            if (bar.isBarVisible(stack)) {
                return bar;
            }
        }
        return null;
    }

    public interface Bar {
        boolean isBarVisible(ItemStack stack);

        int getBarWidth(ItemStack stack);

        int getBarColor(ItemStack stack);

        ItemStack createDefaultItem(ItemStack stack);

        boolean overridesOtherBars();
    }
}
