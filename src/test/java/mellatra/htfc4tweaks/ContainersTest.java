/*
 * Tests how jugs, glass bottles and a flask drink from their fluid and then wear or break. Each
 * drink goes through finishUsingItem at a set thirst, and the tests read back the thirst after it
 * and the fluid left. The player's random is fixed to a constant so that each break roll has a
 * known outcome. The tests show that rolls count against a running drink total kept per stack. A
 * jug rolls when its total reaches its capacity, a bottle at each hundred, and the flask wears one
 * point per hundred. The one config change is undone in finally.
 */
package mellatra.htfc4tweaks;

import static mellatra.htfc4tweaks.TestHost.ROD;
import static mellatra.htfc4tweaks.TestHost.filled;
import static mellatra.htfc4tweaks.TestHost.thirst;
import static mellatra.htfc4tweaks.TestHost.withThirst;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.dries007.tfc.common.capabilities.Capabilities;
import net.dries007.tfc.common.items.GlassBottleItem;
import net.dries007.tfc.common.items.JugItem;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.Test;

import org.labellum.mc.waterflasks.item.FlaskItem;

class ContainersTest {
    private final Level level = new Level(false);
    private final Player player = new Player(level);
    /**
     * With durability 2, the second point of wear breaks the flask. The last argument supplies the
     * item given back when it breaks, ROD here.
     */
    private final FlaskItem flask = new FlaskItem(new Item.Properties().durability(2), () -> 1000, null, 100, () -> ROD);

    /** Drinks from the stack at the given thirst; answers the thirst after. */
    private float drink(ItemStack stack, float thirst) {
        stack.m_41720_().finishUsingItem(stack, level, withThirst(player, thirst));
        // thirst() reads the same player, so the result is the thirst that withThirst set plus
        // what this one drink gave.
        return thirst(player);
    }

    private static int left(ItemStack stack) {
        // Reads tank 0 of the stack's fluid-item capability. orElseThrow fails the test if the
        // stack has no such capability.
        return stack.getCapability(Capabilities.FLUID_ITEM).resolve().orElseThrow().getFluidInTank(0).getAmount();
    }

    @Test
    void jugDrinksWhatThirstNeedsAndRollsOncePerCapacity() {
        JugItem jug = new JugItem(new Item.Properties(), () -> 100, null);
        ItemStack stack = filled(jug, 100);
        player.random = () -> 0f;
        for (int sip = 0; sip < 3; sip++) {
            // Thirst 90 needs 10 more, which is 25 units, and 90 + 25 * 0.4 = 100.
            assertEquals(100, drink(stack, 90), 1e-4);
        }
        // Three sips of 25 take 75 of the 100. A total of 75 has not reached the capacity, so no
        // roll was made, even though a draw of 0 breaks the jug later on.
        assertEquals(25, left(stack));
        assertEquals(1, stack.getCount());
        // The bar: 25 of 100 is 3.25, cast to 3; water's colour with alpha 0.
        assertTrue(jug.isBarVisible(stack));
        assertEquals(3, jug.getBarWidth(stack));
        assertEquals(0x3F76E4, jug.getBarColor(stack));
        // Thirst 0 needs 250: all 25 it holds, which makes 100 drunk and one roll.
        assertEquals(10, drink(stack, 0), 1e-4);
        assertEquals(0, stack.getCount());
        assertFalse(jug.isBarVisible(filled(jug, 0)));
    }

    @Test
    void glassBottleDrinksUpToOneHundredAndRollsPerHundred() {
        GlassBottleItem bottle = new GlassBottleItem(new Item.Properties(), () -> 500, () -> 0.5, null);
        ItemStack stack = filled(bottle, 300);
        player.random = () -> 0.9f;
        // Thirst 0 wants 250, but a bottle gives at most 100: 100 * 0.4 = 40 thirst, with 200
        // left. The 0.9 draw leaves the bottle whole at the first hundred.
        assertEquals(40, drink(stack, 0), 1e-4);
        assertEquals(200, left(stack));
        assertEquals(1, stack.getCount());
        player.random = () -> 0f;
        // Thirst 80 takes 50, bringing the total to 150. No new hundred is reached, so there is no
        // roll even with a draw of 0.
        drink(stack, 80);
        assertEquals(1, stack.getCount());
        // The next 50 brings the total to 200, the second hundred, and the draw of 0 breaks the
        // bottle.
        drink(stack, 80);
        assertEquals(100, left(stack));
        assertEquals(0, stack.getCount());
    }

    @Test
    void eachStackKeepsItsOwnDrinkTotal() {
        player.random = () -> 0f;
        for (Item item : new Item[] {new JugItem(new Item.Properties(), () -> 100, null), new GlassBottleItem(new Item.Properties(), () -> 500, () -> 1.0, null)}) {
            ItemStack first = filled(item, 100);
            ItemStack second = filled(item, 100);
            // Thirst 80 needs 50 from each: no stack has drunk 100 yet.
            drink(first, 80);
            drink(second, 80);
            // If the totals were shared, the second stack would bring them to 100 and break under
            // the draw of 0.
            assertEquals(1, second.getCount());
        }
    }

    private int drinkDamage(ItemStack stack) {
        drink(stack, 72);
        // Drinks at thirst 72, which takes 70 units, then answers the stack's m_41773_.
        return stack.m_41773_();
    }

    @Test
    void flaskWearsPerDrinkAmountAndGivesBackTheBrokenFlask() {
        ItemStack stack = filled(flask, 1000);
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        // Thirst 72 needs 70: 70, 140 (1 damage, 40 carried over), 110 (broken).
        assertEquals(0, drinkDamage(stack));
        assertEquals(1, drinkDamage(stack));
        drink(stack, 72);
        // Three drinks of 70 take 210 from 1000.
        assertEquals(790, left(stack));
        assertTrue(stack.m_41619_());
        // The broken flask is replaced by the ROD item that the constructor supplied.
        assertSame(ROD, player.m_150109_().m_8020_(1).m_41720_());
        // The bar follows the fluid; an empty flask keeps its own.
        ItemStack some = filled(flask, 250);
        assertTrue(flask.isBarVisible(some));
        // 250 of 1000 gives 13 * 0.25 = 3.25, cast to 3.
        assertEquals(3, flask.getBarWidth(some));
        assertFalse(flask.isBarVisible(filled(flask, 0)));
        // With no fluid the fluid bar is hidden, and the width falls back to 13.
        assertEquals(13, flask.getBarWidth(filled(flask, 0)));
    }

    @Test
    void accurateDrinkDrainOffLeavesTheContainersTheirOwnDrink() throws Exception {
        ItemStack little = filled(flask, 30);
        player.setItemInHand(InteractionHand.MAIN_HAND, little);
        // With accurate drain on, a flask holding only 30 still starts drinking.
        assertEquals(InteractionResult.CONSUME, flask.use(level, player, InteractionHand.MAIN_HAND).getResult());
        try {
            TestHost.config("[Server.Thirst]\nAccurateDrinkDrain = false\n");
            // With accurate drain off, the flask's use passes instead.
            assertEquals(InteractionResult.PASS, flask.use(level, player, InteractionHand.MAIN_HAND).getResult());
            ItemStack jug = filled(new JugItem(new Item.Properties(), () -> 500, null), 500);
            player.random = () -> 0.9f;
            drink(jug, 90);
            // The jug drains a full 100, although thirst 90 needs only 25.
            assertEquals(400, left(jug));
        } finally {
            TestHost.config("");
        }
    }
}
