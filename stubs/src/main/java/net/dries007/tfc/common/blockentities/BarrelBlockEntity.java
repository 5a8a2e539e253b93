// Stand-in for TFC's BarrelBlockEntity: a barrel's fluid tank, of TFC's barrel capacity.
package net.dries007.tfc.common.blockentities;

import net.dries007.tfc.config.TFCConfig;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fluids.capability.templates.FluidTank;

public class BarrelBlockEntity extends BlockEntity {
    /**
     * Only the fluid tank is modelled here; TFC's barrel also holds item slots, seals and runs
     * barrel recipes, none of which this stub has.
     */
    private final FluidTank tank = new FluidTank(TFCConfig.SERVER.barrelCapacity.get());
    private final LazyOptional<IFluidHandler> holder = LazyOptional.of(() -> tank);

    public BarrelBlockEntity(BlockPos pos, BlockState state) {
        super(pos, state);
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        return cap == ForgeCapabilities.FLUID_HANDLER ? holder.cast() : super.getCapability(cap, side);
    }
}
