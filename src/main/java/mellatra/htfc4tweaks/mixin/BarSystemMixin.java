/*
 * Changes which bar TFC's BarSystem shows for items with the isolator capability while the new
 * tong system is enabled in config. forceHeatPriority runs at the start of getCustomBar. If TFC's
 * heat bar is registered and visible for the stack, it returns a wrapper that takes colour,
 * visibility, default item and override flag from that bar and works out only its own width. The
 * width is measured against the isolator's melt temperature. In every other case getCustomBar runs
 * as normal.
 */
package mellatra.htfc4tweaks.mixin;

import com.google.common.collect.BiMap;

import mellatra.htfc4tweaks.Config;
import mellatra.htfc4tweaks.common.capabilities.isolator.IIsolator;
import mellatra.htfc4tweaks.common.capabilities.isolator.IsolatorCapability;

import javax.annotation.Nonnull;

import net.dries007.tfc.client.BarSystem;
import net.dries007.tfc.common.capabilities.heat.HeatCapability;
import net.dries007.tfc.common.capabilities.heat.IHeat;
import net.dries007.tfc.common.recipes.HeatingRecipe;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = BarSystem.class)
public class BarSystemMixin {

    /**
     * TFC's bar registry keyed by resource id; it is read here only to look up the heat bar.
     */
    @Shadow(remap = false) @Final private static BiMap<ResourceLocation, BarSystem.Bar> REGISTRY;

    /**
     * Перехват метода получения полосы прогресса.
     * Для предметов с изолятором, если видна полоса нагрева TFC, возвращается она
     * с шириной, считаемой от температуры плавления изолятора.
     */
    @Inject(method = "getCustomBar", at = @At("HEAD"), remap = false, cancellable = true)
    private static void forceHeatPriority(ItemStack stack, CallbackInfoReturnable<BarSystem.Bar> cir) {
        // With the new tong system off, getCustomBar is left untouched.
        if (!Config.SERVER.tong.useNewSystem.get()) {
            return;
        }
        if (stack.m_41619_()) {
            return;
        }

        IIsolator iso = IsolatorCapability.get(stack);
        if (iso == null) {
            return;
        }

        // Ищем штатный бар нагрева TFC в реестре
        ResourceLocation heatId = ResourceLocation.fromNamespaceAndPath("tfc", "heat");
        // A null result means no bar is registered as tfc:heat, and the normal lookup then runs.
        BarSystem.Bar heatBar = REGISTRY.get(heatId);

        if (heatBar != null && heatBar.isBarVisible(stack)) {
            // Возвращаем анонимный класс, который переопределяет только ширину, остальное берётся из бара нагрева
            cir.setReturnValue(new BarSystem.Bar() {
                @Override
                public int getBarWidth(@Nonnull ItemStack s) {
                    // Width is always taken for the stack given to getCustomBar, not for the
                    // argument s; the heat bar's own width is the fallback.
                    int originalWidth = heatBar.getBarWidth(stack);

                    HeatingRecipe recipe = HeatingRecipe.getRecipe(stack);

                    // Items with a heating recipe keep TFC's width; only items without one are
                    // scaled to the isolator's melt temperature.
                    if (recipe == null) {
                        IHeat heatCap = HeatCapability.get(stack);
                        IIsolator isolatorCap = IsolatorCapability.get(stack);

                        if (isolatorCap != null && heatCap != null) {
                            // Example: temperature 600 against a melt temperature of 1200 gives 13
                            // * 0.5 = 6.5, which Math.round makes 7, and that is then passed to
                            // Mth.m_14045_ with bounds 1 and 13.
                            return Mth.m_14045_(Math.round(13.0f * heatCap.getTemperature() / isolatorCap.getMeltTemperature()), 1, 13);
                        }
                    }
                    return originalWidth;
                }

                @Override
                public int getBarColor(@Nonnull ItemStack s) {
                    return heatBar.getBarColor(s);
                }

                @Override
                public boolean isBarVisible(@Nonnull ItemStack s) {
                    return heatBar.isBarVisible(s);
                }

                @Override
                public @Nonnull ItemStack createDefaultItem(@Nonnull ItemStack s) {
                    return heatBar.createDefaultItem(s);
                }

                @Override
                public boolean overridesOtherBars() {
                    return heatBar.overridesOtherBars();
                }
            });
        }
    }
}
