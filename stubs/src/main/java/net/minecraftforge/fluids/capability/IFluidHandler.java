// Stand-in for Forge's IFluidHandler: tanks that fluid is filled into and drained from.
package net.minecraftforge.fluids.capability;

import net.minecraftforge.fluids.FluidStack;

public interface IFluidHandler {
    enum FluidAction {
        EXECUTE, SIMULATE
    }

    FluidStack getFluidInTank(int tank);

    int fill(FluidStack resource, FluidAction action);

    FluidStack drain(int maxDrain, FluidAction action);
}
