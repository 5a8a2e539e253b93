/*
 * Lets a player drink straight from an open barrel when barrel drinking is enabled in config.
 * checkDrinking runs at the start of BarrelBlock.use and reads the first tank through the block
 * entity's fluid handler. It checks the hit point against the fluid and applies a short cooldown.
 * It then hands off to htfc4tweaks$performDrink, which drains the fluid and applies the drink on
 * one side only. Whenever checkDrinking sets no result, the barrel's normal use logic runs.
 */
package mellatra.htfc4tweaks.mixin;

import mellatra.htfc4tweaks.Config;
import mellatra.htfc4tweaks.util.Drink;

import net.dries007.tfc.common.blocks.devices.BarrelBlock;
import net.dries007.tfc.common.capabilities.player.PlayerData;
import net.dries007.tfc.util.Drinkable;
import net.dries007.tfc.util.calendar.Calendars;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = BarrelBlock.class, priority = 1100)
public class BarrelDrinkMixin {

    @Inject(method = "use", at = @At("HEAD"), cancellable = true)
    private void checkDrinking(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit, CallbackInfoReturnable<InteractionResult> cir) {
        if (!Config.SERVER.thirst.allowBarrelDrinking.get()) {
            return;
        }

        // Only an interaction whose hand stack passes the m_41619_ check, with m_6047_ false, is
        // considered; otherwise the barrel behaves as usual.
        if (!player.m_21120_(hand).m_41619_() || player.m_6047_()) {
            return;
        }
        // Sealed barrels and barrels whose FACING is not UP are skipped.
        if (!state.m_61143_(BarrelBlock.SEALED) && state.m_61143_(BarrelBlock.FACING) == Direction.UP) {
            BlockEntity barrelEntity = level.m_7702_(pos);
            if (barrelEntity == null) {
                return;
            }
            // Жидкость берём через capability блок-сущности бочки
            barrelEntity.getCapability(ForgeCapabilities.FLUID_HANDLER).ifPresent(handler -> {
                FluidStack fluidStack = handler.getFluidInTank(0);

                if (fluidStack.isEmpty()) {
                    return;
                }

                if (!Drink.isPositionInBarrelFluid(pos, hit.m_82450_(), fluidStack)) {
                    return;
                }

                // данные игрока
                PlayerData playerData = PlayerData.get(player);
                long currentTicks = Calendars.get(level).getTicks();

                // 10 тиков (0.5 секунды) на перезарядку/спам
                if (playerData.getLastDrinkTick() + 10 >= currentTicks) {
                    cir.setReturnValue(InteractionResult.FAIL);
                    return;
                }

                Drinkable drinkable = Drinkable.get(fluidStack.getFluid());
                // The amount comes from Drink.getAmountToDrink with 25 passed in. A result of
                // zero, or a fluid with no Drinkable, leaves the result unset.
                int amountToDrink = Drink.getAmountToDrink(player, handler, 25);

                if (drinkable != null && amountToDrink > 0) {
                    // вызываем логику питья
                    htfc4tweaks$performDrink(level, pos, player, handler, drinkable, amountToDrink, playerData);
                    // SUCCESS is returned on both sides, while the drain itself happens only where
                    // level.f_46443_ is false.
                    cir.setReturnValue(InteractionResult.SUCCESS);
                }
            });
        }
    }

    @Unique
    private void htfc4tweaks$performDrink(Level level, BlockPos pos, Player player, IFluidHandler handler, Drinkable drinkable, int amount, PlayerData data) {
        if (level.f_46443_) {
            return;
        }

        FluidStack drained = handler.drain(amount, IFluidHandler.FluidAction.EXECUTE);
        drinkable.onDrink(player, drained.getAmount());

        data.setLastDrinkTick(Calendars.SERVER.getTicks());

        level.m_5594_(null, pos, SoundEvents.f_11911_, SoundSource.PLAYERS, 1.0f, 1.0f);
    }
}
