/*
 * Starts quenching a heated item that has the isolator capability in a barrel, while the new tong
 * system is enabled in config. checkQuenching runs at the start of BarrelBlock.use and picks the
 * hand holding an isolator item. It requires the other hand's stack to pass the m_41619_ check and
 * asks QuenchUtils for a quench context at the hit. When both a context and a heat capability
 * exist, the interaction is settled here by temperature. Otherwise the barrel's normal use runs.
 */
package mellatra.htfc4tweaks.mixin;

import mellatra.htfc4tweaks.Config;
import mellatra.htfc4tweaks.common.capabilities.isolator.IsolatorCapability;
import mellatra.htfc4tweaks.util.QuenchUtils;

import net.dries007.tfc.common.blocks.devices.BarrelBlock;
import net.dries007.tfc.common.capabilities.heat.HeatCapability;
import net.dries007.tfc.common.capabilities.heat.IHeat;
import net.dries007.tfc.common.capabilities.player.PlayerData;
import net.dries007.tfc.util.calendar.Calendars;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = BarrelBlock.class)
public class BarrelQuenchingMixin {

    @Inject(method = "use", at = @At("HEAD"), cancellable = true)
    private void checkQuenching(BlockState pState, Level pLevel, BlockPos pPos, Player pPlayer, InteractionHand pHand, BlockHitResult pHit, CallbackInfoReturnable<InteractionResult> cir) {

        if (!Config.SERVER.tong.useNewSystem.get()) {
            return;
        }
        // Определяем, какой предмет в какой руке лежит, используя Forge Capability
        InteractionHand sourceHand = null;
        ItemStack sourceStack = ItemStack.f_41583_;

        // The off hand is checked first, so it wins when both hands hold an isolator item.
        if (pPlayer.m_21206_().getCapability(IsolatorCapability.CAPABILITY).isPresent()) {
            sourceHand = InteractionHand.OFF_HAND;
            sourceStack = pPlayer.m_21206_();
        } else if (pPlayer.m_21205_().getCapability(IsolatorCapability.CAPABILITY).isPresent()) {
            sourceHand = InteractionHand.MAIN_HAND;
            sourceStack = pPlayer.m_21205_();
        }

        // A null sourceHand, or m_6047_ being true, leaves the barrel's own use in charge.
        if (sourceHand != null && !pPlayer.m_6047_()) {
            // Проверяем, что вторая рука свободна
            InteractionHand targetHand = (sourceHand == InteractionHand.MAIN_HAND) ? InteractionHand.OFF_HAND : InteractionHand.MAIN_HAND;
            ItemStack targetStack = pPlayer.m_21120_(targetHand);

            // Если в других руках что-то есть (ведро, инструмент), ничего не делаем
            if (!targetStack.m_41619_()) {
                return;
            }

            // Работа с закалкой
            QuenchUtils.QuenchContext context = QuenchUtils.getQuenchContext(pLevel, pHit, sourceStack);
            IHeat iHeat = HeatCapability.get(sourceStack);

            if (context != null && iHeat != null) {
                PlayerData pData = PlayerData.get(pPlayer);
                // Shares the 10-tick lastDrinkTick cooldown with drinking. Within it the click
                // reports SUCCESS, so the normal use is cancelled without starting anything new.
                if (pData.getLastDrinkTick() + 10 >= Calendars.get(pLevel).getTicks()) {
                    cir.setReturnValue(InteractionResult.SUCCESS);
                    return;
                }
                float temp = iHeat.getTemperature();
                // Above 20, m_6672_ is called with the isolator hand, and where level.f_46443_ is
                // set m_6674_ is called as well. At 20 or below the result is FAIL, which also
                // cancels the normal use.
                if (temp > 20) {
                    pPlayer.m_6672_(sourceHand);
                    if (pLevel.f_46443_) {
                        pPlayer.m_6674_(sourceHand);
                    }
                    cir.setReturnValue(InteractionResult.SUCCESS);
                } else {
                    cir.setReturnValue(InteractionResult.FAIL);
                }
            }

        }
    }


}
