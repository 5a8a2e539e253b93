// Stand-in for TFC's ItemStackInventory: one stack offered to a recipe.
package net.dries007.tfc.common.recipes.inventory;

import net.minecraft.world.item.ItemStack;

public class ItemStackInventory {
    private final ItemStack stack;

    public ItemStackInventory(ItemStack stack) {
        this.stack = stack;
    }

    public ItemStack getStack() {
        return stack;
    }
}
