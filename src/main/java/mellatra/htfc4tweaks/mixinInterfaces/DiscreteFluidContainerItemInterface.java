/*
 * Declares a single no-op default hook for capability setup on fluid container items, given the
 * stack, optional NBT and a callback that can supply the capability provider.
 */
package mellatra.htfc4tweaks.mixinInterfaces;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.capabilities.ICapabilityProvider;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

public interface DiscreteFluidContainerItemInterface {
    default void htfc4tweaks$initCapabilities(ItemStack stack, @Nullable CompoundTag nbt, CallbackInfoReturnable<ICapabilityProvider> callbackInfoReturnable) {
    }
}
