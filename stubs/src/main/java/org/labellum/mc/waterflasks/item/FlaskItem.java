// Stand-in for Water Flasks' FlaskItem: a flask that starts a drink only while it holds a whole
// drink amount, drinks that amount, loses 1 durability a drink and leaves its broken flask.
package org.labellum.mc.waterflasks.item;

import java.util.function.Supplier;

import net.dries007.tfc.common.capabilities.Capabilities;
import net.dries007.tfc.common.items.DiscreteFluidContainerItem;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.items.ItemHandlerHelper;

public class FlaskItem extends DiscreteFluidContainerItem {
    private final Supplier<Integer> capacity;
    private final Supplier<? extends Item> broken;
    private final int drink;

    public FlaskItem(Properties properties, Supplier<Integer> capacity, TagKey<Fluid> whitelist, int drink, Supplier<? extends Item> broken) {
        super(properties, capacity, whitelist, false, false);
        this.capacity = capacity;
        this.drink = drink;
        this.broken = broken;
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        IFluidHandler handler = stack.getCapability(Capabilities.FLUID_ITEM).resolve().orElse(null);
        if (handler == null || handler.getFluidInTank(0).getAmount() < drink) {
            return InteractionResultHolder.pass(stack);
        }
        player.m_6672_(hand);
        return new InteractionResultHolder<>(InteractionResult.CONSUME, stack);
    }

    @Override
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
        if (drink(stack, entity, drink)) {
            stack.hurtAndBreak(1, (Player) entity, owner -> ItemHandlerHelper.giveItemToPlayer(owner, new ItemStack(broken.get())));
        }
        return stack;
    }

    @Override
    public boolean isBarVisible(ItemStack stack) {
        return super.isBarVisible(stack);
    }
}
