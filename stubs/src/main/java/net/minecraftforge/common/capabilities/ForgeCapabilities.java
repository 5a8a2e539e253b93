// Stand-in for Forge's ForgeCapabilities: the capabilities Forge itself defines.
package net.minecraftforge.common.capabilities;

import net.minecraftforge.fluids.capability.IFluidHandler;

public class ForgeCapabilities {
    public static final Capability<IFluidHandler> FLUID_HANDLER = CapabilityManager.get(new CapabilityToken<>() {});
}
