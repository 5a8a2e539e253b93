// Stand-in for Minecraft's Item (with Forge's initCapabilities): an item kind, its durability, and
// what it does when used; each method does the game's plain default.
package net.minecraft.world.item;

import java.awt.Color;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.capabilities.ICapabilityProvider;

public class Item {
    private final int maxDamage;

    public Item(Properties properties) {
        this.maxDamage = properties.durability;
    }

    public int getMaxDamage() {
        return maxDamage;
    }

    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        return InteractionResultHolder.pass(player.getItemInHand(hand));
    }

    public void onUseTick(Level level, LivingEntity entity, ItemStack stack, int count) {
    }

    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
        return stack;
    }

    public int getUseDuration(ItemStack stack) {
        return 0;
    }

    public boolean isBarVisible(ItemStack stack) {
        return stack.m_41773_() > 0;
    }

    public int getBarWidth(ItemStack stack) {
        return Math.round(13f - stack.m_41773_() * 13f / maxDamage);
    }

    /** Green at full durability, fading to red. */
    public int getBarColor(ItemStack stack) {
        float left = Math.max(0f, (maxDamage - (float) stack.m_41773_()) / maxDamage);
        return Color.HSBtoRGB(left / 3f, 1f, 1f) & 0xFFFFFF;
    }

    @Nullable
    public ICapabilityProvider initCapabilities(ItemStack stack, @Nullable CompoundTag nbt) {
        return null;
    }

    public static class Properties {
        private int durability;

        /**
         * Only durability is stored; Minecraft's durability(...) also limits the stack size to
         * one, which this stub has no notion of.
         */
        public Properties durability(int durability) {
            this.durability = durability;
            return this;
        }
    }
}
