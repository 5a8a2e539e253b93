package mellatra.htfc4tweaks;

import static mellatra.htfc4tweaks.TestHost.TONGS;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import mellatra.htfc4tweaks.common.capabilities.isolator.IsolatorCapability;
import mellatra.htfc4tweaks.common.capabilities.isolator.IsolatorManager;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.Test;

import org.labellum.mc.waterflasks.item.FlaskItem;
import tfchotornot.EventHandler;

/** Runs in its own JVM, started with htfc4tweaks,tfc,waterflasks installed: no tfchotornot. */
class WithoutHotOrNotTest {
    @Test
    void hotOrNotMixinsAndIsolatorsAreLeftOut() {
        // TongsQuenchingMixin is not applied: the tongs keep their own use duration.
        assertEquals(0, TONGS.getUseDuration(new ItemStack(TONGS)));
        // HeatManageMixin is not applied: tongs beside tongs still wear, as tfchotornot does.
        ItemStack held = new ItemStack(TONGS);
        EventHandler.manageHotItemsInHand(held, new ItemStack(TONGS), new Player(new Level(false)), new Level(false));
        assertEquals(1, held.m_41773_());
        // WaterFlaskMixin is applied: a flask holding water shows its bar.
        FlaskItem flask = new FlaskItem(new Item.Properties().durability(10), () -> 1000, null, 100, () -> TONGS);
        assertTrue(flask.isBarVisible(TestHost.filled(flask, 500)));
        // No isolator definitions load and no stack gets the capability.
        assertNull(IsolatorManager.get(TONGS));
        assertNull(IsolatorCapability.get(new ItemStack(TONGS)));
    }
}
