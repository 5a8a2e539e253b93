/*
 * Tests Drink's two calculations on their own: whether a point lies in the fluid of a barrel at
 * POS, and how many units a player drinks from a tank. hits takes offsets inside the block, 0 to 1
 * on each axis, and a fill amount out of 10000. amount builds a fresh player with TFC food data at
 * the given thirst, facing a 10000-unit tank.
 */
package mellatra.htfc4tweaks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import mellatra.htfc4tweaks.util.Drink;

import net.dries007.tfc.common.capabilities.food.TFCFoodData;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fluids.capability.templates.FluidTank;

import org.junit.jupiter.api.Test;

class DrinkTest {
    private static final BlockPos POS = new BlockPos(10, 64, -5);

    private static boolean hits(double x, double y, double z, int amount) {
        return Drink.isPositionInBarrelFluid(POS, new Vec3(10 + x, 64 + y, -5 + z), new FluidStack(Fluids.WATER, amount));
    }

    @Test
    void barrelFluidSurfaceAndSquare() {
        // Full barrel (capacity 10000): square 0.1875..0.8125, surface 0.875 (+0.01).
        assertTrue(hits(0.19, 0.88, 0.81, 10000));
        // 0.18 is left of the square's 0.1875 edge, 0.82 is right of 0.8125, and 0.89 is above
        // 0.885.
        assertFalse(hits(0.18, 0.5, 0.5, 10000));
        assertFalse(hits(0.5, 0.5, 0.82, 10000));
        assertFalse(hits(0.5, 0.89, 0.5, 10000));
        // Nothing is checked below the surface, so a point three blocks under still counts.
        assertTrue(hits(0.5, -3, 0.5, 10000));
        // Half full: surface 0.5078.
        assertTrue(hits(0.5, 0.51, 0.5, 5000));
        // 0.53 is above 0.5078 + 0.01 = 0.5178.
        assertFalse(hits(0.5, 0.53, 0.5, 5000));
        // 1% full: each side moves in by 0.14, to 0.3275..0.6725.
        assertFalse(hits(0.3, 0.1, 0.5, 100));
        assertTrue(hits(0.33, 0.1, 0.67, 100));
        assertFalse(hits(0.5, 0.1, 0.68, 100));
        // Above 3% no correction.
        assertTrue(hits(0.2, 0.1, 0.5, 400));
    }

    private static int amount(float thirst, Fluid fluid, int inTank, int max) {
        Player player = new Player(new Level(false));
        TFCFoodData food = new TFCFoodData();
        food.setThirst(thirst);
        player.foodData = food;
        IFluidHandler tank = new FluidTank(10000);
        tank.fill(new FluidStack(fluid, inTank), IFluidHandler.FluidAction.EXECUTE);
        return Drink.getAmountToDrink(player, tank, max);
    }

    @Test
    void amountToDrinkIsCappedByThirstFluidAndMaximum() {
        // Water gives 10 thirst: 0.4 per unit, so 40 missing thirst needs 100.
        assertEquals(100, amount(60, Fluids.WATER, 1000, 1000));
        // The tank holds only 30 units, fewer than the 100 that thirst needs.
        assertEquals(30, amount(60, Fluids.WATER, 30, 1000));
        // The max argument caps the 100 at 25.
        assertEquals(25, amount(60, Fluids.WATER, 1000, 25));
        // 0.1 missing thirst needs 0.25 units, which becomes 1, not 0.
        assertEquals(1, amount(99.9f, Fluids.WATER, 1000, 1000));
        assertEquals(0, amount(100, Fluids.WATER, 1000, 1000));
        // Lava gives no thirst, so even thirst 0 drinks nothing.
        assertEquals(0, amount(0, Fluids.LAVA, 1000, 1000));
        // Without TFC's food data there is no thirst to fill.
        IFluidHandler water = new FluidTank(100);
        water.fill(new FluidStack(Fluids.WATER, 100), IFluidHandler.FluidAction.EXECUTE);
        assertEquals(0, Drink.getAmountToDrink(new Player(new Level(false)), water, 100));
    }
}
