/*
 * Tests isolator definitions read from data packs and what they give a stack: melt and withstand
 * temperatures, tooltip lines, the heat bar, and the removal of listed heating recipes.
 * Host.reload with a path loads the temporary pack on top of the test data; without a path it
 * loads the test data alone. restore runs that plain reload and resets the config after every
 * test, so files written to the pack never outlive their test. TONGS has a definition and no
 * heating recipe, COPPER_TONGS has a defaults-only definition and a 1080 heating recipe, and ROD
 * has no definition.
 */
package mellatra.htfc4tweaks;

import static mellatra.htfc4tweaks.TestHost.COPPER_TONGS;
import static mellatra.htfc4tweaks.TestHost.ROD;
import static mellatra.htfc4tweaks.TestHost.TONGS;
import static mellatra.htfc4tweaks.TestHost.hot;
import static mellatra.htfc4tweaks.TestHost.write;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import mellatra.htfc4tweaks.common.capabilities.isolator.IIsolator;
import mellatra.htfc4tweaks.common.capabilities.isolator.IsolatorCapability;
import mellatra.htfc4tweaks.common.capabilities.isolator.IsolatorDefinition;
import mellatra.htfc4tweaks.common.capabilities.isolator.IsolatorManager;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.dries007.tfc.client.BarSystem;
import net.dries007.tfc.common.recipes.HeatingRecipe;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Host;

class IsolatorTest {
    @TempDir
    Path pack;

    @AfterEach
    void restore() throws Exception {
        TestHost.config("");
        Host.reload();
    }

    @Test
    void definitionsLoadFromData() throws Exception {
        // The fields are melt 1200, withstand offset 200, heating multiplier 2 and damage
        // multiplier 1.5, as the stack values below confirm.
        assertEquals(new IsolatorDefinition(1200, 200, 2, 1.5f), IsolatorManager.get(TONGS));
        // Missing fields take their defaults.
        assertEquals(new IsolatorDefinition(-1, 0, 1, 1), IsolatorManager.get(COPPER_TONGS));
        // A malformed file is skipped while the rest load; the item id is read lowercased.
        write(pack, "data/test/isolators/bad.json", "{\"melt_temperature\": 500}");
        Host.reload(write(pack, "data/test/isolators/rod.json", "{\"item\": \"TFC:Rod\", \"melt_temperature\": 900}"));
        // "TFC:Rod" matched tfc:rod, and the fields left out took 0, 1 and 1.
        assertEquals(new IsolatorDefinition(900, 0, 1, 1), IsolatorManager.get(ROD));
        // The tongs' definition from the test data survives the bad file.
        assertNotNull(IsolatorManager.get(TONGS));
        // A reload replaces the set.
        Host.reload();
        // After a plain reload the pack's rod file is not read, so its definition is gone.
        assertNull(IsolatorManager.get(ROD));
    }

    @Test
    void stacksGetTheirIsolatorValues() throws Exception {
        IIsolator tongs = IsolatorCapability.get(new ItemStack(TONGS));
        assertEquals(1200, tongs.getMeltTemperature());
        // Withstand is melt minus the offset: 1200 - 200.
        assertEquals(1000, tongs.getWithstandTemperature());
        assertEquals(2, tongs.getHeatingMultiplier());
        assertEquals(1.5f, tongs.getDamageMultiplier());
        // No melt temperature given: the heating recipe's, or 1000 without one.
        assertEquals(1080, IsolatorCapability.get(new ItemStack(COPPER_TONGS)).getMeltTemperature());
        // An item with no definition gets no capability.
        assertNull(IsolatorCapability.get(new ItemStack(ROD)));
        Host.reload(write(pack, "data/test/isolators/rod.json", "{\"item\": \"tfc:rod\", \"melt_temperature\": 0, \"withstand_offset\": 300}"));
        IIsolator rod = IsolatorCapability.get(new ItemStack(ROD));
        // A melt of 0 counts as unset, and the rod has no heating recipe, so melt is 1000.
        // Withstand is 1000 - 300 = 700.
        assertEquals(1000, rod.getMeltTemperature());
        assertEquals(700, rod.getWithstandTemperature());
    }

    private static List<String> tooltip(ItemStack stack) {
        List<Component> lines = new ArrayList<>();
        MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(stack, lines));
        return lines.stream().map(Component::getString).toList();
    }

    @Test
    void tooltipShowsMeltWithoutHeatingRecipeAndWithstand() {
        // Only the tongs show a melt line, since they lack a heating recipe. The copper tongs'
        // withstand is their recipe's 1080 less an offset of 0.
        assertEquals(List.of("Melts at 1200\u00b0C", "Withstands up to 1000\u00b0C"), tooltip(new ItemStack(TONGS)));
        assertEquals(List.of("Withstands up to 1080\u00b0C"), tooltip(new ItemStack(COPPER_TONGS)));
        assertEquals(List.of(), tooltip(new ItemStack(ROD)));
    }

    private static int barWidth(ItemStack stack) {
        return BarSystem.getCustomBar(stack).getBarWidth(stack);
    }

    @Test
    void heatBarWidthFollowsTheIsolatorMelt() throws Exception {
        // 13 * 600 / 1200 = 6.5, rounded to 7; clamped to 1..13.
        assertEquals(7, barWidth(hot(TONGS, 600)));
        // 13 * 10 / 1200 is about 0.11, raised to 1. At 2000 the width would be about 21.7, held
        // at 13.
        assertEquals(1, barWidth(hot(TONGS, 10)));
        assertEquals(13, barWidth(hot(TONGS, 2000)));
        // Cold tongs get no custom bar at all.
        assertNull(BarSystem.getCustomBar(new ItemStack(TONGS)));
        // With a heating recipe, or with the new system off, TFC's own width: 13 * 400 / 1600.
        assertEquals(3, barWidth(hot(COPPER_TONGS, 400)));
        TestHost.config("[Server.Tongs]\nuseNewSystem = false\n");
        // 13 * 600 / 1600 = 4.875, shown as 5.
        assertEquals(5, barWidth(hot(TONGS, 600)));
    }

    @Test
    void listedHeatingRecipesAreRemoved() throws Exception {
        write(pack, "data/htfc4tweaks/removed_isolator_heat_recipes.json", "{\"recipes\": [\"tfc:heating/copper_tongs\"]}");
        Host.reload(pack);
        // The listed recipe is gone, so the copper tongs melt at the default of 1000.
        assertNull(HeatingRecipe.getRecipe(new ItemStack(COPPER_TONGS)));
        assertEquals(1000, IsolatorCapability.get(new ItemStack(COPPER_TONGS)).getMeltTemperature());
        // Only with the new tong system.
        TestHost.config("[Server.Tongs]\nuseNewSystem = false\n");
        Host.reload(pack);
        // With the system off, the same pack leaves the recipe and its 1080 in place.
        assertEquals(1080, HeatingRecipe.getRecipe(new ItemStack(COPPER_TONGS)).getTemperature());
    }
}
