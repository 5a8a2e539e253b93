/*
 * Changes TFC's jug so that its fluid capability, drinking and item bar behave differently. When
 * accurate drink drain is enabled, finishUsingItem drains what the player drinks and keeps a
 * running total in the stack's tag. It rolls the jug break chance once for each full jug's worth
 * drunk. The bar hooks, reached through ItemMixin, show the fluid's colour and fill level.
 */
package mellatra.htfc4tweaks.mixin;

import mellatra.htfc4tweaks.Config;
import mellatra.htfc4tweaks.mixinInterfaces.DiscreteFluidContainerItemInterface;
import mellatra.htfc4tweaks.mixinInterfaces.ItemInterface;
import mellatra.htfc4tweaks.util.Drink;

import java.util.function.Supplier;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.dries007.tfc.client.RenderHelpers;
import net.dries007.tfc.client.TFCSounds;
import net.dries007.tfc.common.capabilities.Capabilities;
import net.dries007.tfc.common.capabilities.ItemStackFluidHandler;
import net.dries007.tfc.common.items.DiscreteFluidContainerItem;
import net.dries007.tfc.common.items.JugItem;
import net.dries007.tfc.config.TFCConfig;
import net.dries007.tfc.util.Drinkable;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.TagKey;
import net.minecraft.util.FastColor;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = JugItem.class)
public class JugMixin extends DiscreteFluidContainerItem implements ItemInterface, DiscreteFluidContainerItemInterface {
    public JugMixin(Item.Properties properties, Supplier<Integer> capacity, TagKey<Fluid> whitelist) {
        super(properties, capacity, whitelist, false, false);
    }
    @Override
    public void htfc4tweaks$initCapabilities(@Nonnull ItemStack stack, @Nullable CompoundTag nbt, CallbackInfoReturnable<ICapabilityProvider> cir) {
        // The capability is an ItemStackFluidHandler built from the jug's fluid whitelist and
        // capacity supplier.
        cir.setReturnValue(new ItemStackFluidHandler(stack, whitelist, capacity));
    }

    @Inject(method = "finishUsingItem", at = @At("HEAD"), cancellable = true)
    private void finishUsingItem(ItemStack stack, Level level, LivingEntity entity, CallbackInfoReturnable<ItemStack> cir) {
        // With the option off, the original finishUsingItem runs unchanged.
        if (!Config.SERVER.thirst.accurateDrinkDrain.get()) {
            return;
        }
        // Without a fluid handler, nothing is drained and the stack is returned as is. The
        // original method is still skipped.
        IFluidHandler handler = stack.getCapability(Capabilities.FLUID_ITEM).resolve().orElse(null);
        if (handler != null) {

            boolean hasDrinked = false;
            CompoundTag tag = stack.m_41784_();
            // The total is kept in the stack's tag, so it accumulates across separate drinks.
            int drinkAccumulation = tag.m_128451_(Drink.DRINK_ACCUMULATION);
            if (entity instanceof Player player) {
                int amountToDrink = Drink.getAmountToDrink(player, handler, Integer.MAX_VALUE);
                FluidStack drained = handler.drain(amountToDrink, IFluidHandler.FluidAction.EXECUTE);

                Drinkable drinkable = Drinkable.get(drained.getFluid());
                // Drink effects apply only on the server, so hasDrinked stays false on the client
                // and the break roll never happens there.
                if (drinkable != null && !level.f_46443_) {
                    drinkable.onDrink(player, drained.getAmount());
                    hasDrinked = true;
                }

                // The amount is counted even when the fluid is not drinkable, but only a
                // successful drink triggers the roll below.
                drinkAccumulation += amountToDrink;
            }

            // A full jug's worth drunk gives one chance for the jug to break
            if (hasDrinked && drinkAccumulation >= capacity.get()) {
                // The excess carries over: capacity 100, total 80 and a 30 drink give 110, so 10
                // is kept and one roll is made.
                drinkAccumulation -= capacity.get();
                // The break roll is compared against TFC's jugBreakChance.
                if (entity.m_217043_().m_188501_() < TFCConfig.SERVER.jugBreakChance.get()) {
                    stack.m_41774_(1);
                    level.m_5594_(null, entity.m_20183_(), TFCSounds.CERAMIC_BREAK.get(), SoundSource.PLAYERS, 1, 1);
                }
            }
            // The total is written back on every path that has a handler, whether or not the jug
            // broke.
            tag.m_128405_(Drink.DRINK_ACCUMULATION, drinkAccumulation);
        }
        // Setting the return value ends the original method, so TFC's own drink and break logic
        // never runs.
        cir.setReturnValue(stack);
    }

    @Override
    public void htfc4tweaks$getBarColor(ItemStack stack, CallbackInfoReturnable<Integer> cir) {
        cir.setReturnValue(stack.getCapability(Capabilities.FLUID_ITEM).map(cap -> {
            int color = RenderHelpers.getFluidColor(cap.getFluidInTank(0));
            // The fluid colour's components are repacked with 0 as the first argument. A stack
            // without the capability falls back to 0x0FFFFF.
            int r = FastColor.ARGB32.m_13665_(color);
            int g = FastColor.ARGB32.m_13667_(color);
            int b = FastColor.ARGB32.m_13669_(color);
            return FastColor.ARGB32.m_13660_(0, r, g, b);
        }).orElse(0x0FFFFF));
    }
    @Override
    public void htfc4tweaks$getBarWidth(ItemStack stack, CallbackInfoReturnable<Integer> cir) {
        // The fill fraction times 13 is passed with bounds 1 and 13 and then truncated. For 250 of
        // 1000, 0.25 × 13 = 3.25, which gives 3.
        cir.setReturnValue(stack.getCapability(Capabilities.FLUID_ITEM).map(cap -> (int) Mth.m_14036_(((float) cap.getFluidInTank(0).getAmount() / capacity.get()) * 13, 1, 13)).orElse(0));
    }
    @Override
    public void htfc4tweaks$isBarVisible(ItemStack stack, CallbackInfoReturnable<Boolean> cir) {
        // The bar shows only while tank 0 holds fluid, so the lower width bound of 1 is never
        // drawn for an empty jug.
        cir.setReturnValue(stack.getCapability(Capabilities.FLUID_ITEM).map(cap -> !cap.getFluidInTank(0).isEmpty()).orElse(false));
    }
}
