// Stand-in for Forge's ItemHandlerHelper: giving a stack to a player, dropped at their feet when the
// inventory is full.
package net.minecraftforge.items;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class ItemHandlerHelper {
    public static void giveItemToPlayer(Player player, ItemStack stack) {
        if (!player.m_150109_().add(stack)) {
            player.m_9236_().m_7967_(new ItemEntity(player.m_9236_(), player.position().x, player.position().y, player.position().z, stack, 0, 0, 0));
        }
    }
}
