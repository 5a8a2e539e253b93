// Stand-in for Forge's ForgeHooksClient: whether a changed held stack replays the equip animation;
// plainly, whenever item or tag changed.
package net.minecraftforge.client;

import net.minecraft.world.item.ItemStack;

public class ForgeHooksClient {
    public static boolean shouldCauseReequipAnimation(ItemStack from, ItemStack to, int slot) {
        return !ItemStack.m_41728_(from, to);
    }
}
