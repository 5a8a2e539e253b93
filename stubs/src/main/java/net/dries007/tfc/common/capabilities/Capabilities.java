// Stand-in for TFC's Capabilities: the fluid capability of item stacks.
package net.dries007.tfc.common.capabilities;

import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.fluids.capability.IFluidHandler;

public class Capabilities {
    public static final Capability<IFluidHandler> FLUID_ITEM = CapabilityManager.get(new CapabilityToken<>() {});
}
