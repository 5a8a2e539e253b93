// Stand-in for TFC's TFCFoodData: the food data TFC gives players, with thirst from 0 to 100.
package net.dries007.tfc.common.capabilities.food;

import net.minecraft.world.food.FoodData;

public class TFCFoodData extends FoodData {
    private float thirst;

    public float getThirst() {
        return thirst;
    }

    public void setThirst(float thirst) {
        this.thirst = thirst;
    }
}
