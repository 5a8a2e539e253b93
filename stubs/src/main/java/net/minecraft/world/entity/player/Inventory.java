// Stand-in for Minecraft's Inventory: 36 main slots (the first 9 the hotbar), 4 armour slots and
// the off hand.
package net.minecraft.world.entity.player;

import java.util.Arrays;

import net.minecraft.world.item.ItemStack;

public class Inventory {
    public static final int OFFHAND_SLOT = 40;

    private final ItemStack[] items = new ItemStack[41];
    public int selected;

    public Inventory() {
        Arrays.fill(items, ItemStack.EMPTY);
    }

    /** getContainerSize */
    public int m_6643_() {
        return items.length;
    }

    /** getItem */
    public ItemStack m_8020_(int slot) {
        return items[slot];
    }

    public void setItem(int slot, ItemStack stack) {
        items[slot] = stack;
    }

    /** Puts the stack in the first empty main slot; false when there is none. */
    public boolean add(ItemStack stack) {
        for (int slot = 0; slot < 36; slot++) {
            if (items[slot].m_41619_()) {
                items[slot] = stack;
                return true;
            }
        }
        return false;
    }
}
