/*
 * Reroutes the capability setup of TFC's DiscreteFluidContainerItem. At the start of
 * initCapabilities, the call and its callback go to htfc4tweaks$initCapabilities, which is
 * declared by DiscreteFluidContainerItemInterface.
 */
package mellatra.htfc4tweaks.mixin;

import mellatra.htfc4tweaks.mixinInterfaces.DiscreteFluidContainerItemInterface;

import net.dries007.tfc.common.items.DiscreteFluidContainerItem;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.capabilities.ICapabilityProvider;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = DiscreteFluidContainerItem.class)
public class DiscreteFluidContainerItemMixin implements DiscreteFluidContainerItemInterface {

    @Inject(method = "initCapabilities", at = @At("HEAD"), cancellable = true, remap = false)
    public void htfc4tweaks$initCapabilitiesInjector(ItemStack stack, @Nullable CompoundTag nbt, CallbackInfoReturnable<ICapabilityProvider> cir) {
        // The callback is passed on unchanged, so any replacement provider or cancellation is
        // decided there. If that method sets nothing, the original initCapabilities continues.
        this.htfc4tweaks$initCapabilities(stack, nbt, cir);
    }
}
