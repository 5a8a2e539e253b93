// Stand-in for TFC's RenderHelpers: the colour a fluid is drawn in.
package net.dries007.tfc.client;

import net.minecraftforge.fluids.FluidStack;

public class RenderHelpers {
    public static int getFluidColor(FluidStack fluid) {
        return fluid.getFluid().getTintColor();
    }
}
