/*
 * Replaces TFC glass bottle drinking when accurate drink drain is enabled in config. At the start
 * of finishUsingItem it drains only what Drink.getAmountToDrink allows and applies the fluid's
 * Drinkable on one side. It keeps a running total under Drink.DRINK_ACCUMULATION in the stack tag,
 * so the break chance is rolled per 100 units drunk rather than per use. With the config on, the
 * stack is always returned and the original method never runs.
 */
package mellatra.htfc4tweaks.mixin;

import mellatra.htfc4tweaks.Config;
import mellatra.htfc4tweaks.util.Drink;

import java.util.function.Supplier;

import net.dries007.tfc.client.TFCSounds;
import net.dries007.tfc.common.capabilities.Capabilities;
import net.dries007.tfc.common.items.GlassBottleItem;
import net.dries007.tfc.util.Drinkable;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = GlassBottleItem.class)
public class GlassBottleMixin {
    @Shadow(remap = false) @Final private Supplier<Double> breakChance;
    /**
     * Shadowed constant; 100 is both the amount passed to getAmountToDrink and the step of the
     * accumulation used for break checks.
     */
    @Shadow(remap = false) @Final public static final int DRINK_AMOUNT = 100;

    @Inject(method = "finishUsingItem", at = @At("HEAD"), cancellable = true)
    private void finishUsingItem(ItemStack pStack, Level pLevel, LivingEntity pEntityLiving, CallbackInfoReturnable<ItemStack> cir) {
        if (!Config.SERVER.thirst.accurateDrinkDrain.get()) {
            return;
        }

        IFluidHandler handler = pStack.getCapability(Capabilities.FLUID_ITEM).resolve().orElse(null);
        if (handler != null) {
            boolean hasDrinked = false;
            CompoundTag tag = pStack.m_41784_();
            int drinkAccumulation = tag.m_128451_(Drink.DRINK_ACCUMULATION);

            if (pEntityLiving instanceof Player player) {
                int amountToDrink = Drink.getAmountToDrink(player, handler, DRINK_AMOUNT);
                // The drain runs on both sides, but onDrink runs and hasDrinked is set only where
                // f_46443_ is false.
                FluidStack drained = handler.drain(amountToDrink, IFluidHandler.FluidAction.EXECUTE);
                Drinkable drinkable = Drinkable.get(drained.getFluid());

                if (drinkable != null && !pLevel.f_46443_) {
                    drinkable.onDrink(player, drained.getAmount());
                    hasDrinked = true;
                }

                // The total grows by the requested amount, not by drained.getAmount().
                drinkAccumulation += amountToDrink;
            }

            // Шанс поломки проверяется после каждого выпитого объёма DRINK_AMOUNT
            if (hasDrinked && drinkAccumulation >= DRINK_AMOUNT) {
                drinkAccumulation -= DRINK_AMOUNT;

                if (pEntityLiving.m_217043_().m_188501_() < breakChance.get()) {
                    pStack.m_41774_(1);
                    pLevel.m_5594_(null, pEntityLiving.m_20183_(), TFCSounds.CERAMIC_BREAK.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
                }
            }
            // The total is stored whenever a fluid handler exists, including for users that are
            // not players.
            tag.m_128405_(Drink.DRINK_ACCUMULATION, drinkAccumulation);
        }
        cir.setReturnValue(pStack);
    }

}
