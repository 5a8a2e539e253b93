/*
 * Changes water-flask drinking when the thirst.accurateDrinkDrain server config is on. With it on,
 * the flask's use method reads its drink field as 0. finishUsingItem is then replaced: it drains
 * the amount computed by Drink.getAmountToDrink, applies that fluid's Drinkable, and keeps a
 * running total in the stack's tag under Drink.DRINK_ACCUMULATION. Each time that total reaches
 * drink, the flask takes one point of damage. A broken flask gives the broken item. The durability
 * bar is also shown whenever tank 0 holds fluid, with its width scaled to the fill level.
 */
package mellatra.htfc4tweaks.mixin;

import mellatra.htfc4tweaks.Config;
import mellatra.htfc4tweaks.mixinInterfaces.ItemInterface;
import mellatra.htfc4tweaks.util.Drink;

import java.util.function.Supplier;

import javax.annotation.Nonnull;

import net.dries007.tfc.common.capabilities.Capabilities;
import net.dries007.tfc.common.items.DiscreteFluidContainerItem;
import net.dries007.tfc.util.Drinkable;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.TagKey;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.items.ItemHandlerHelper;

import org.labellum.mc.waterflasks.item.FlaskItem;
import org.labellum.mc.waterflasks.setup.Registration;
import org.objectweb.asm.Opcodes;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = FlaskItem.class)
public class WaterFlaskMixin extends DiscreteFluidContainerItem implements ItemInterface {
    /**
     * capacity is the tank size used as the denominator of the bar width.
     */
    @Shadow(remap = false) @Final private Supplier<Integer> capacity;

    /**
     * broken supplies the item handed to the player when the flask breaks.
     */
    @Shadow(remap = false) @Final private Supplier<? extends Item> broken;

    /**
     * drink is both the input to Drink.getAmountToDrink and the accumulated amount that costs one
     * durability point.
     */
    @Shadow(remap = false) @Final private int drink;


    @Inject(method = "finishUsingItem", at = @At("HEAD"), cancellable = true)
    private void finishUsingItem(@Nonnull ItemStack stack, Level level, LivingEntity entity, CallbackInfoReturnable<ItemStack> cir) {
        if (!Config.SERVER.thirst.accurateDrinkDrain.get()){
            return;
        }

        // A stack without the fluid capability skips drinking entirely but still returns the stack
        // unchanged below.
        IFluidHandler handler = stack.getCapability(Capabilities.FLUID_ITEM)
                .resolve()
                .orElse(null);

        if (handler != null) {
            boolean hasDrinked = false;
            if (entity instanceof Player player) {
                int amountToDrink = Drink.getAmountToDrink(player, handler, drink);

                FluidStack drained = handler.drain(amountToDrink, IFluidHandler.FluidAction.EXECUTE);
                Drinkable drinkable = Drinkable.get(drained.getFluid());
                if (drinkable != null) {
                    drinkable.onDrink(player, drained.getAmount());
                    hasDrinked = true;
                }

                CompoundTag tag = stack.m_41784_();
                // The running total carries over between drinks in the stack tag and grows by the
                // requested amountToDrink even when the drained fluid is not drinkable.
                int drinkAccumulation = tag.m_128451_(Drink.DRINK_ACCUMULATION) + amountToDrink;

                // Damage applies only after a real drink; with drink 100 and sips of 30, totals go
                // 30, 60, 90, then 120, which costs one point and stores 20.
                if (hasDrinked && drinkAccumulation >= drink) {
                    drinkAccumulation -= drink;

                    // The break callback fires only if this damage destroys the stack; it plays
                    // the flask break sound and gives the broken item.
                    stack.hurtAndBreak(1, player, (owner) -> {
                        owner.broadcastBreakEvent(player.getUsedItemHand());
                        level.playSound(null, entity.getOnPos(), Registration.FLASK_BREAK.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
                        ItemHandlerHelper.giveItemToPlayer(player, new ItemStack(broken.get()));
                    });
                }
                tag.m_128405_(Drink.DRINK_ACCUMULATION, drinkAccumulation);
            }

        }

        // Reached for any entity while the config is on, so the original finishUsingItem never
        // runs then.
        cir.setReturnValue(stack);
    }

    /**
     * Replaces the use method's read of the drink field: 0 while accurate drain is on, the real
     * value otherwise.
     */
    @Redirect(method = "use", at = @At(value="FIELD", target = "Lorg/labellum/mc/waterflasks/item/FlaskItem;drink:I", opcode=Opcodes.GETFIELD))
    private int replaceDrinkValue(FlaskItem instance) {
        if (Config.SERVER.thirst.accurateDrinkDrain.get()) {
            return 0;
        }
        return drink;
    }

    @Override
    public void htfc4tweaks$getBarWidth(ItemStack stack, CallbackInfoReturnable<Integer> cir) {
        IFluidHandler handler = stack.getCapability(Capabilities.FLUID_ITEM)
                .resolve()
                .orElse(null);

        if (handler != null) {
            FluidStack fluidInTank = handler.getFluidInTank(0);
            int amount = fluidInTank.isEmpty() ? 0 : fluidInTank.getAmount();
            // An empty tank leaves the return value unset, so the flask's own bar width stands.
            if (amount > 0) {
                cir.setReturnValue(
                        stack.getCapability(Capabilities.FLUID_ITEM)
                                .map((cap) -> {
                                    // Fill fraction times 13, clamped to 1..13 and truncated: 50
                                    // of 100 gives 6.5, so 6; any non-empty tank shows at least 1.
                                    return (int) Mth.clamp((float)cap.getFluidInTank(0).getAmount() / this.capacity.get() * 13.0F, 1.0F, 13.0F);
                                })
                                .orElse(0)
                );
            }
        }
    }

    /**
     * Forces the bar visible only when tank 0 holds fluid; otherwise the original visibility is
     * kept.
     */
    @Inject(method = "isBarVisible",  at = @At("HEAD"), cancellable = true)
    private void isBarVisible(ItemStack stack, CallbackInfoReturnable<Boolean> cir) {
        IFluidHandler handler = stack.getCapability(Capabilities.FLUID_ITEM)
                .resolve()
                .orElse(null);

        if (handler != null) {
            FluidStack fluidInTank = handler.getFluidInTank(0);
            int amount = fluidInTank.isEmpty() ? 0 : fluidInTank.getAmount();
            if (amount > 0) {
                cir.setReturnValue(true);
            }
        }
    }

    /**
     * Mixin classes are not instantiated; this constructor exists only because Java requires one
     * that calls the DiscreteFluidContainerItem constructor.
     */
    public WaterFlaskMixin(Properties properties, Supplier<Integer> capacity, TagKey<Fluid> whitelist, boolean canPlaceLiquidsInWorld, boolean canPlaceSourceBlocks) {
        super(properties, capacity, whitelist, canPlaceLiquidsInWorld, canPlaceSourceBlocks);
    }
}
