package mellatra.htfc4tweaks;

import static mellatra.htfc4tweaks.TestHost.ROD;
import static mellatra.htfc4tweaks.TestHost.TONGS;
import static mellatra.htfc4tweaks.TestHost.hot;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.dries007.tfc.common.capabilities.heat.HeatCapability;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.TickEvent;

import org.junit.jupiter.api.Test;

import tfchotornot.EventHandler;

class HotOrNotTest {
    private final Level level = new Level(false);
    private final Player player = new ServerPlayer(level);

    private float heldAfter(ItemStack held, ItemStack other) {
        EventHandler.manageHeldItem(held, other, player, level);
        return HeatCapability.get(held).getTemperature();
    }

    @Test
    void heldIsolatorMovesTowardTheOtherStack() throws Exception {
        ItemStack tongs = hot(TONGS, 20);
        // Modifier 1 / heat capacity 1 * (1600 / 50)^0.2 = 2, * 5 * heating multiplier 2: a step of 20.
        assertEquals(40, heldAfter(tongs, hot(ROD, 1600)), 1e-3);
        // Never past the target.
        assertEquals(45, heldAfter(tongs, hot(ROD, 45)));
        // Only on multiples of the heat interval (20).
        level.setGameTime(5);
        assertEquals(45, heldAfter(tongs, hot(ROD, 1600)));
        // A mold's metal sets where heating stops.
        level.setGameTime(40);
        ItemStack mold = hot(ROD, 1600);
        mold.m_41784_().m_128350_("mold", 60);
        assertEquals(60, heldAfter(tongs, mold));
        // No isolator data: nothing moves.
        assertEquals(20, heldAfter(hot(ROD, 20), hot(ROD, 1600)));
        try {
            TestHost.config("[Server.Tongs]\nuseNewSystem = false\n");
            assertEquals(1600, heldAfter(tongs, hot(ROD, 1600)));
        } finally {
            TestHost.config("");
        }
    }

    private void tick(TickEvent.Phase phase) {
        EventHandler.onPlayerTick(new TickEvent.PlayerTickEvent(phase, player));
    }

    @Test
    void overheatedIsolatorsWearWarnAndBreak() {
        ItemStack tongs = hot(TONGS, 1100);
        player.m_150109_().setItem(5, tongs);
        // Above withstand 1000: floor(max(1, 1100 / 1500) * damage multiplier 1.5) = 1.
        tick(TickEvent.Phase.END);
        assertEquals(1, tongs.m_41773_());
        assertEquals("Your isolator is melting!", player.getLastMessage().getString());
        // Damage only on multiples of the damage interval (20).
        level.setGameTime(5);
        tick(TickEvent.Phase.END);
        assertEquals(1, tongs.m_41773_());
        // 20 or fewer uses left on any stack: the breaking message.
        ItemStack worn = hot(TONGS, 1100);
        worn.m_41721_(80);
        player.m_150109_().setItem(6, worn);
        level.setGameTime(20);
        tick(TickEvent.Phase.END);
        assertEquals(81, worn.m_41773_());
        assertEquals("Your isolator is about to break!", player.getLastMessage().getString());
        // At the melt temperature it breaks.
        HeatCapability.get(tongs).setTemperature(1200);
        tick(TickEvent.Phase.END);
        assertTrue(tongs.m_41619_());
        // START is left to tfchotornot: a hot rod in hand burns.
        player.setItemInHand(InteractionHand.MAIN_HAND, hot(ROD, 500));
        tick(TickEvent.Phase.END);
        assertEquals(0, player.getRemainingFireTicks());
        tick(TickEvent.Phase.START);
        assertEquals(20, player.getRemainingFireTicks());
    }

    @Test
    void hotItemRulesSkipIsolators() {
        // Tongs held against the same tongs are not worn; against another hot item they are.
        ItemStack held = new ItemStack(TONGS);
        EventHandler.manageHotItemsInHand(held, new ItemStack(TONGS), player, level);
        assertEquals(0, held.m_41773_());
        EventHandler.manageHotItemsInHand(held, hot(ROD, 500), player, level);
        assertEquals(1, held.m_41773_());
        // No fluid effects from an isolator in either hand; one that is not held burns.
        ItemStack tongs = hot(TONGS, 500);
        player.setItemInHand(InteractionHand.OFF_HAND, tongs);
        EventHandler.applyEffects(tongs, player, EventHandler.FluidEffect.HOT, level);
        assertEquals(0, player.getRemainingFireTicks());
        EventHandler.applyEffects(hot(TONGS, 600), player, EventHandler.FluidEffect.HOT, level);
        assertEquals(20, player.getRemainingFireTicks());
    }
}
