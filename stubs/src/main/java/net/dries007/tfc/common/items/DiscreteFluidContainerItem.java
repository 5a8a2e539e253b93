// Stand-in for TFC's DiscreteFluidContainerItem: an item holding fluid up to its capacity, in a
// tank its stacks carry.
package net.dries007.tfc.common.items;

import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.dries007.tfc.common.capabilities.Capabilities;
import net.dries007.tfc.common.capabilities.ItemStackFluidHandler;
import net.dries007.tfc.util.Drinkable;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;

public class DiscreteFluidContainerItem extends Item {
    protected final Supplier<Integer> capacity;
    protected final TagKey<Fluid> whitelist;

    /** Placing fluid in the world is not part of this stand-in. */
    public DiscreteFluidContainerItem(Properties properties, Supplier<Integer> capacity, TagKey<Fluid> whitelist, boolean canPlaceLiquidsInWorld, boolean canPlaceSourceBlocks) {
        super(properties);
        this.capacity = capacity;
        this.whitelist = whitelist;
    }

    @Override
    public ICapabilityProvider initCapabilities(ItemStack stack, @Nullable CompoundTag nbt) {
        return new ItemStackFluidHandler(stack, whitelist, capacity);
    }

    /** A drinking container's plain drink: drains the amount and the player drinks it; false without fluid or player. */
    protected boolean drink(ItemStack stack, LivingEntity entity, int amount) {
        IFluidHandler handler = stack.getCapability(Capabilities.FLUID_ITEM).resolve().orElse(null);
        if (handler == null || !(entity instanceof Player player)) {
            return false;
        }
        FluidStack drained = handler.drain(amount, IFluidHandler.FluidAction.EXECUTE);
        Drinkable drinkable = Drinkable.get(drained.getFluid());
        if (drinkable != null) {
            drinkable.onDrink(player, drained.getAmount());
        }
        return true;
    }

    /** A drink of the amount, then one roll of the break chance. */
    protected ItemStack drinkAndRollBreak(ItemStack stack, LivingEntity entity, int amount, double breakChance) {
        if (drink(stack, entity, amount) && entity.m_217043_().m_188501_() < breakChance) {
            stack.m_41774_(1);
        }
        return stack;
    }
}
