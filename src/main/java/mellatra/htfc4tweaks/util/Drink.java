/*
 * Helpers for TFC barrels and drinking: one tests whether a looked-at point lies inside a barrel's
 * fluid, whose height scales with fill against the configured capacity. The other works out how
 * much fluid a player can drink before TFC thirst reaches 100.
 */
package mellatra.htfc4tweaks.util;

import net.dries007.tfc.common.capabilities.food.TFCFoodData;
import net.dries007.tfc.config.TFCConfig;
import net.dries007.tfc.util.Drinkable;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;

public final class Drink {
    /**
     * Each bottle, jug and flask keeps its running drink total in its own stack's tag, under this
     * key.
     */
    public static final String DRINK_ACCUMULATION = "htfc4tweaks:drink_accumulation";

    public static boolean isPositionInBarrelFluid(BlockPos placePos, Vec3 lookPos, FluidStack fluid) {
        float baseSize = TFCConfig.SERVER.barrelCapacity.get();
        float percentFull = fluid.getAmount() / baseSize;

        float min = 0.1875f;
        float max = 0.8125f;
        // The fluid top rises linearly from 0.140625 when empty to 0.875 when full, so at half
        // full it is about 0.508.
        float height = 0.140625f + 0.734375f * percentFull;
        // Below 3% fill the horizontal band shrinks by seven times the shortfall, so at 1% it
        // narrows from 0.1875–0.8125 to 0.3275–0.6725.
        float correction = percentFull > 0.03 ? 0f : (0.03f - percentFull) * 7f;
        min += correction;
        max -= correction;

        // These are the look point's offsets within the block; only the fluid top bounds Y.
        double placeX = lookPos.f_82479_ - placePos.m_123341_();
        double placeY = lookPos.f_82480_ - placePos.m_123342_();
        double placeZ = lookPos.f_82481_ - placePos.m_123343_();
        return placeX >= min && placeX <= max && placeZ >= min && placeZ <= max && placeY <= height + 0.01d; // Add values to float correction
    }

    public static int getAmountToDrink(Player player, IFluidHandler handler, int maxFillAmount) {
        FluidStack fluid = handler.getFluidInTank(0);
        Fluid fluidType = fluid.getFluid();
        Drinkable drinkable = Drinkable.get(fluidType);
        if (drinkable == null) {
            return 0;
        }
        // This is the thirst gained per fluid unit: a drinkable worth 10 gives 0.4, so a player at
        // 80 thirst needs 20 / 0.4 = 50 units, which is then capped by the tank amount and
        // maxFillAmount and rounded up.
        float thirstPerFluid = drinkable.getThirst() / 25f;
        final FoodData eating = player.m_36324_();
        if (eating instanceof TFCFoodData foodData) {
            float thirstRemaining = 100 - foodData.getThirst();
            float amountToDrink = thirstRemaining / thirstPerFluid;
            amountToDrink = Math.min(amountToDrink, fluid.getAmount());
            amountToDrink = Math.min(amountToDrink, maxFillAmount);
            return (int) Math.ceil(amountToDrink);
        }
        // Players whose food data is not TFC's drink nothing.
        return 0;
    }
}
