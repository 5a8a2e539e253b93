/*
 * Declares no-op default hooks for item use, per-tick use and the durability bar's colour, width
 * and visibility. Each hook receives a Mixin callback. An implementing mixin overrides only the
 * hooks it needs, and sets a value on the callback to replace the item's result. Because the
 * defaults do nothing, any hook left unoverridden leaves the item's own result in place.
 */
package mellatra.htfc4tweaks.mixinInterfaces;

import javax.annotation.Nonnull;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

public interface ItemInterface {
    default void htfc4tweaks$use(@Nonnull Level level, Player player, @Nonnull InteractionHand hand, CallbackInfoReturnable<InteractionResultHolder<ItemStack>> callbackInfoReturnable) {
    }

    default void htfc4tweaks$onUseTick(@Nonnull Level level, @Nonnull LivingEntity entity, @Nonnull ItemStack stack, int count, CallbackInfo callbackInfo) {
    }

    default void htfc4tweaks$getBarColor(ItemStack stack, CallbackInfoReturnable<Integer> callbackInfoReturnable) {
    }

    default void htfc4tweaks$getBarWidth(ItemStack stack, CallbackInfoReturnable<Integer> callbackInfoReturnable) {
    }

    default void htfc4tweaks$isBarVisible(ItemStack stack, CallbackInfoReturnable<Boolean> callbackInfoReturnable) {
    }
}
