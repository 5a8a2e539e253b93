/*
 * Adds ItemInterface to every Item and forwards five vanilla methods, at their head, to its
 * htfc4tweaks$ hook methods, passing along the callback object. A hook changes the outcome only by
 * cancelling or by setting a return value. JugMixin overrides the capability and bar hooks for
 * jugs. Each hook receives the callback, so it can decide per item class whether the vanilla
 * method continues.
 */
package mellatra.htfc4tweaks.mixin;

import mellatra.htfc4tweaks.mixinInterfaces.ItemInterface;

import javax.annotation.Nonnull;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Item.class)
public class ItemMixin implements ItemInterface {
    /**
     * Cancellable, so a hook can stop vanilla onUseTick for each use tick.
     */
    @Inject(method = "onUseTick", at = @At("HEAD"), cancellable = true)
    private void htfc4tweaks$onUseTickInjector(Level pLevel, LivingEntity pLivingEntity, ItemStack pStack, int pCount, CallbackInfo ci) {
        htfc4tweaks$onUseTick(pLevel, pLivingEntity, pStack, pCount, ci);
    }

    /**
     * The returnable callback lets a hook supply the use result and skip vanilla use.
     */
    @Inject(method = "use", at = @At("HEAD"), cancellable = true)
    private void htfc4tweaks$useInjector(@Nonnull Level pLevel, Player pPlayer, @Nonnull InteractionHand pHand, CallbackInfoReturnable<InteractionResultHolder<ItemStack>> cir) {
        htfc4tweaks$use(pLevel, pPlayer, pHand, cir);
    }

    /**
     * The three bar injectors let an item supply its own durability-bar colour, width and
     * visibility instead of the vanilla values.
     */
    @Inject(method = "getBarColor", at = @At("HEAD"), cancellable = true)
    private void htfc4tweaks$getBarColorInjector(ItemStack pStack, CallbackInfoReturnable<Integer> cir) {
        htfc4tweaks$getBarColor(pStack, cir);
    }
    @Inject(method = "getBarWidth", at = @At("HEAD"), cancellable = true)
    private void htfc4tweaks$getBarWidthInjector(ItemStack pStack, CallbackInfoReturnable<Integer> cir) {
        htfc4tweaks$getBarWidth(pStack, cir);
    }
    @Inject(method = "isBarVisible", at = @At("HEAD"), cancellable = true)
    private void htfc4tweaks$isBarVisibleInjector(ItemStack pStack, CallbackInfoReturnable<Boolean> cir) {
        htfc4tweaks$isBarVisible(pStack, cir);
    }
}
