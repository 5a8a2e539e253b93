// Stand-in for Forge's FluidTank: one tank of a fixed capacity holding one fluid at a time.
package net.minecraftforge.fluids.capability.templates;

import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;

public class FluidTank implements IFluidHandler {
    private final int capacity;
    private FluidStack fluid = FluidStack.EMPTY;

    public FluidTank(int capacity) {
        this.capacity = capacity;
    }

    @Override
    public FluidStack getFluidInTank(int tank) {
        return fluid;
    }

    @Override
    public int fill(FluidStack resource, FluidAction action) {
        if (resource.isEmpty() || !fluid.isEmpty() && fluid.getFluid() != resource.getFluid()) {
            return 0;
        }
        int filled = Math.min(capacity - fluid.getAmount(), resource.getAmount());
        if (action == FluidAction.EXECUTE && filled > 0) {
            fluid = new FluidStack(resource.getFluid(), fluid.getAmount() + filled);
        }
        return filled;
    }

    @Override
    public FluidStack drain(int maxDrain, FluidAction action) {
        int drained = Math.min(maxDrain, fluid.getAmount());
        if (fluid.isEmpty() || drained <= 0) {
            return FluidStack.EMPTY;
        }
        FluidStack result = new FluidStack(fluid.getFluid(), drained);
        if (action == FluidAction.EXECUTE) {
            fluid = drained == fluid.getAmount() ? FluidStack.EMPTY : new FluidStack(fluid.getFluid(), fluid.getAmount() - drained);
        }
        return result;
    }
}
