/*
 * Turns TFC tongs into a held "quench" tool by injecting at the head of the tongs item's use
 * methods and overriding ItemInterface hooks. useOn reports SUCCESS only when QuenchUtils finds a
 * quench context at the clicked block. Holding lasts up to 72000 ticks with the brush animation.
 * While held, each use tick re-picks the looked-at block and asks QuenchUtils for a context; on a
 * hit it plays bubbles on the client and periodically drains fluid and cools the held heat on the
 * server. On a miss it stops the use. The whole tick path is gated by the tong.useNewSystem server
 * config.
 */
package mellatra.htfc4tweaks.mixin;

import mellatra.htfc4tweaks.Config;
import mellatra.htfc4tweaks.mixinInterfaces.ItemInterface;
import mellatra.htfc4tweaks.util.QuenchUtils;

import javax.annotation.Nonnull;

import net.dries007.tfc.client.TFCSounds;
import net.dries007.tfc.common.capabilities.heat.IHeat;
import net.dries007.tfc.common.capabilities.player.PlayerData;
import net.dries007.tfc.util.Helpers;
import net.dries007.tfc.util.calendar.Calendars;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.fluids.capability.IFluidHandler;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import tfchotornot.common.items.TongsItem;

@Mixin(value = TongsItem.class)
public class TongsQuenchingMixin extends Item implements ItemInterface {
    public TongsQuenchingMixin(Properties pProperties) {
        super(pProperties);
    }

    /**
     * Sets a fixed 72000-tick duration for every stack, so the use never times out on its own and
     * only ends when onUseTick calls stopUsingItem or the player releases.
     */
    @Inject(method = "getUseDuration", at = @At("HEAD"), cancellable = true)
    private void getUseDuration(@Nonnull ItemStack pStack, CallbackInfoReturnable<Integer> cir) {
        cir.setReturnValue(72000);
    }
    @Inject(method = "getUseAnimation", at = @At("HEAD"), cancellable = true)

    private void getUseAnimation(@Nonnull ItemStack pStack, CallbackInfoReturnable<UseAnim> cir) {
        cir.setReturnValue(UseAnim.BRUSH);
    }

    /**
     * Both branches set a return value, so the tongs' own useOn body never runs.
     */
    @Inject(method = "useOn", at = @At("HEAD"), cancellable = true)
    private void useOn(UseOnContext context, CallbackInfoReturnable<InteractionResult> cir) {
        Level level = context.getLevel();
        ItemStack stack = context.getItemInHand();
        // Rebuilds a BlockHitResult from the use context so QuenchUtils gets the same input type
        // that player.pick supplies in onUseTick.
        BlockHitResult hit = new BlockHitResult(
                context.getClickLocation(),
                context.getClickedFace(),
                context.getClickedPos(),
                context.isInside()
        );

        QuenchUtils.QuenchContext quenchContext = QuenchUtils.getQuenchContext(level, hit, stack);
        if (quenchContext != null) {
            cir.setReturnValue(InteractionResult.SUCCESS);
            return;
        }

        cir.setReturnValue(InteractionResult.PASS);
    }

    @Override
    public void htfc4tweaks$use(@Nonnull Level level, Player player, @Nonnull InteractionHand hand, CallbackInfoReturnable<InteractionResultHolder<ItemStack>> cir) {
        // Always passes with the unchanged stack, leaving item use to other handlers such as
        // useOn.
        ItemStack stack = player.getItemInHand(hand);
        cir.setReturnValue(InteractionResultHolder.pass(stack));
    }

    @Override
    public void htfc4tweaks$onUseTick(@Nonnull Level level, @Nonnull LivingEntity entity, @Nonnull ItemStack stack, int count, CallbackInfo ci) {
        // With the config off this hook does nothing, even though the duration and animation
        // overrides stay active.
        if (!Config.SERVER.tong.useNewSystem.get()){
            return;
        }

        if (entity instanceof Player player) {
            // Ray of 5 blocks at partial tick 0 with fluids not hit, redone every tick, so looking
            // away from the quench target ends the use on the next tick.
            QuenchUtils.QuenchContext quenchContext = QuenchUtils.getQuenchContext(
                    level,
                    player.pick(5, 0, false),
                    stack
            );

            if (quenchContext != null) {
                handleQuenchingEffects(
                        level,
                        quenchContext.hit(),
                        quenchContext.handler(),
                        quenchContext.heat()
                );
            } else {
                // Only the server-side PlayerData gets its last-drink tick set from the server
                // calendar; stopUsingItem below runs on both sides.
                if (!level.isClientSide) {
                    PlayerData playerData = PlayerData.get(player);
                    playerData.setLastDrinkTick(Calendars.SERVER.getTicks());
                }
                player.stopUsingItem();
            }
        }
    }

    @Unique
    private void handleQuenchingEffects(Level level, BlockHitResult hit, IFluidHandler handler, IHeat heat) {
        // The client side only draws effects; the early return keeps fluid drain, cooling and
        // sound on the server.
        if (level.isClientSide) {
            // About one tick in five spawns a bubble 0.1 above the hit point, drifting upward at
            // 0.05.
            if (level.random.nextFloat() < 0.2f) {
                level.addParticle(ParticleTypes.BUBBLE_POP,
                        hit.getLocation().x, hit.getLocation().y + 0.1, hit.getLocation().z,
                        0, 0.05, 0);
            }

            return;
        }

        // Pulses only on game ticks divisible by 10, so held tongs drain and cool about twice a
        // second rather than every tick.
        if (level.getGameTime() % 10 == 0) {
            // The amount actually drained is not checked, so cooling still happens if the handler
            // drains less than 4 units.
            handler.drain(4, IFluidHandler.FluidAction.EXECUTE);

            // Drops the temperature by the configured step per pulse and clamps at zero: with a
            // step of 50 and 120 degrees, pulses give 70, 20, then 0.
            float newTemp = Math.max(0f, heat.getTemperature() - Config.SERVER.tong.quenchingTemperature.get());
            heat.setTemperature(newTemp);

            Helpers.playSound(level, hit.getBlockPos(), TFCSounds.ITEM_COOL.get());
        }
    }
}
