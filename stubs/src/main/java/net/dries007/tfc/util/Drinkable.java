// Stand-in for TFC's Drinkable: the fluids a player can drink and the thirst each gives; drinking
// raises thirst by amount * thirst / 25, up to 100.
package net.dries007.tfc.util;

import java.util.Map;

import javax.annotation.Nullable;

import net.dries007.tfc.common.capabilities.food.TFCFoodData;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;

public class Drinkable {
    /** What TFC's data makes drinkable. */
    private static final Map<Fluid, Drinkable> DRINKABLES = Map.of(Fluids.WATER, new Drinkable(10));

    private final int thirst;

    private Drinkable(int thirst) {
        this.thirst = thirst;
    }

    @Nullable
    public static Drinkable get(Fluid fluid) {
        return DRINKABLES.get(fluid);
    }

    public int getThirst() {
        return thirst;
    }

    public void onDrink(Player player, int amount) {
        if (player.m_36324_() instanceof TFCFoodData food) {
            food.setThirst(Math.min(100f, food.getThirst() + amount * thirst / 25f));
        }
    }
}
