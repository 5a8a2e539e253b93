/*
 * Decides whether the held item can be quenched in the barrel that a ray trace hit.
 * getQuenchContext runs its checks in order: a barrel block entity, unsealed and facing up, a
 * fluid handler, the hit point within the fluid, an item hotter than 20, and an isolator
 * capability on the item. It returns null at the first check that fails. Only when all pass does
 * it pack the hit, the barrel's fluid handler and the item's heat into a QuenchContext.
 */
package mellatra.htfc4tweaks.util;

import mellatra.htfc4tweaks.common.capabilities.isolator.IIsolator;
import mellatra.htfc4tweaks.common.capabilities.isolator.IsolatorCapability;

import javax.annotation.Nullable;

import net.dries007.tfc.common.blockentities.BarrelBlockEntity;
import net.dries007.tfc.common.blocks.devices.BarrelBlock;
import net.dries007.tfc.common.capabilities.heat.HeatCapability;
import net.dries007.tfc.common.capabilities.heat.IHeat;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;

public final class QuenchUtils {

    /**
     * Holds what a passing check found, for the caller to act on.
     */
    public record QuenchContext(
            BlockHitResult hit,
            IFluidHandler handler,
            IHeat heat
    ) {}

    @Nullable
    public static QuenchContext getQuenchContext(Level level, HitResult rayTrace, ItemStack held) {
        if (rayTrace instanceof BlockHitResult hit) {
            // Make sure we're looking at a valid barrel
            final BlockEntity be = level.m_7702_(hit.m_82425_());
            if (!(be instanceof BarrelBlockEntity)) {
                return null;
            }
            BlockState state = level.m_8055_(hit.m_82425_());
            boolean isOpen = !state.m_61143_(BarrelBlock.SEALED) && state.m_61143_(BarrelBlock.FACING) == Direction.UP;
            if (!isOpen) {
                return null;
            }
            // Only tank 0 is read, and its amount sets the fluid height tested next.
            final IFluidHandler handler = be.getCapability(ForgeCapabilities.FLUID_HANDLER).resolve().orElse(null);
            if (handler == null) {
                return null;
            }
            final FluidStack fluid = handler.getFluidInTank(0);
            if (!Drink.isPositionInBarrelFluid(hit.m_82425_(), hit.m_82450_(), fluid)) {
                return null;
            }
            final IHeat cap = HeatCapability.get(held);
            // Items with no heat data, or at 20 or below, are not quenched.
            if (cap == null || cap.getTemperature() <= 20f) {
                return null;
            }
            IIsolator isolator = IsolatorCapability.get(held);
            if (isolator == null) {
                return null;
            }
            return new QuenchContext(hit, handler, cap);
        }
        // Misses and entity hits give no context.
        return null;
    }
}
