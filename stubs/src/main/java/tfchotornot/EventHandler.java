// Stand-in for TFC Hot or Not's EventHandler: each player tick, a hot stack in the main hand either
// heats the insulating item in the off hand and wears it, or sets the player on fire.
package tfchotornot;

import net.dries007.tfc.common.capabilities.heat.HeatCapability;
import net.dries007.tfc.common.capabilities.heat.IHeat;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.TickEvent;

import tfchotornot.common.items.TongsItem;

public class EventHandler {
    public enum FluidEffect {
        HOT
    }

    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        Player player = event.player;
        Level level = player.m_9236_();
        ItemStack held = player.m_21206_();
        ItemStack stack = player.m_21205_();
        IHeat heat = HeatCapability.get(stack);
        if (heat == null || heat.getTemperature() <= 0f) {
            return;
        }
        if (isHoldingInsulatingItem(held)) {
            manageHeldItem(held, stack, player, level);
            manageHotItemsInHand(held, stack, player, level);
        } else {
            applyEffects(stack, player, FluidEffect.HOT, level);
        }
    }

    /** The held item takes the hot stack's temperature. */
    public static void manageHeldItem(ItemStack held, ItemStack stack, Player player, Level level) {
        IHeat heldHeat = HeatCapability.get(held);
        IHeat heat = HeatCapability.get(stack);
        if (heldHeat != null && heat != null) {
            heldHeat.setTemperature(heat.getTemperature());
        }
    }

    /** Holding a hot stack wears the insulating item by 1. */
    public static void manageHotItemsInHand(ItemStack held, ItemStack stack, Player player, Level level) {
        if (isHoldingInsulatingItem(held)) {
            held.m_41622_(1, player, p -> {});
        }
    }

    public static boolean isHoldingInsulatingItem(ItemStack held) {
        return held.m_41720_() instanceof TongsItem;
    }

    public static void applyEffects(ItemStack stack, Player player, FluidEffect effect, Level level) {
        player.setSecondsOnFire(1);
    }
}
