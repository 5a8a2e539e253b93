// Stand-in for TFC's ItemStackFluidHandler: the tank of a fluid container stack, kept among the
// stack's capabilities. The fluid whitelist is not enforced here.
package net.dries007.tfc.common.capabilities;

import java.util.function.Supplier;

import net.minecraft.core.Direction;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fluids.capability.templates.FluidTank;

public class ItemStackFluidHandler extends FluidTank implements ICapabilityProvider {
    private final LazyOptional<IFluidHandler> holder = LazyOptional.of(() -> this);

    public ItemStackFluidHandler(ItemStack stack, TagKey<Fluid> whitelist, Supplier<Integer> capacity) {
        super(capacity.get());
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        return cap == Capabilities.FLUID_ITEM ? holder.cast() : LazyOptional.empty();
    }
}
