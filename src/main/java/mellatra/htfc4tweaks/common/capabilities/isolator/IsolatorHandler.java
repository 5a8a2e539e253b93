/*
 * Per-stack isolator capability that fixes its melt and withstand temperatures when built and
 * exposes them through IIsolator and Forge's capability lookup. The melt point comes from the
 * definition, or else from the item's TFC heating recipe, or else a fallback of 1000. Withstand is
 * the melt point minus the offset. isOverheating compares the stack's current TFC heat with the
 * withstand temperature.
 */
package mellatra.htfc4tweaks.common.capabilities.isolator;

import javax.annotation.Nonnull;

import net.dries007.tfc.common.capabilities.heat.HeatCapability;
import net.dries007.tfc.common.capabilities.heat.IHeat;
import net.dries007.tfc.common.recipes.HeatingRecipe;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class IsolatorHandler implements ICapabilitySerializable<CompoundTag>, IIsolator {

    /**
     * One LazyOptional pointing at this handler is reused for every lookup, so all callers get the
     * same instance.
     */
    private final LazyOptional<IIsolator> capability = LazyOptional.of(() -> this);

    private final float meltTemperature;
    private final float withstandTemperature;
    private final float heatingMultiplier;
    private final float damageMultiplier;
    private final ItemStack stack;

    public IsolatorHandler(ItemStack stack, float meltTemperature, float withstandOffset, float heatingMultiplier, float damageMultiplier) {
        this.stack = stack;
        // A non-positive melt temperature means "take it from the item's heating recipe"
        this.meltTemperature = meltTemperature > 0 ? meltTemperature : findMeltFromRecipe(stack);
        // Example: a definition melt of -1 with offset 150 and a recipe at 1500 gives melt 1500
        // and withstand 1350. A negative offset puts withstand above melt.
        this.withstandTemperature = this.meltTemperature - withstandOffset;
        this.heatingMultiplier = heatingMultiplier;
        this.damageMultiplier = damageMultiplier;
    }

    private float findMeltFromRecipe(ItemStack stack) {
        HeatingRecipe recipe = HeatingRecipe.getRecipe(stack);
        if (recipe != null) return recipe.getTemperature();
        // Items with no heating recipe get a melt point of 1000.
        return 1000f;
    }

    public float getMeltTemperature() {
        return this.meltTemperature;
    }

    public float getWithstandTemperature() {
        return this.withstandTemperature;
    }

    public float getHeatingMultiplier() {
        return this.heatingMultiplier;
    }

    public float getDamageMultiplier() {
        return this.damageMultiplier;
    }

    public boolean isOverheating() {
        IHeat heatStack = HeatCapability.get(this.stack);
            // A stack without TFC heat data never counts as overheating.
            if (heatStack == null) return false;

            float currentTemp = heatStack.getTemperature();
            // The comparison is strict, so a stack exactly at the withstand temperature is not
            // overheating.
            return currentTemp > this.getWithstandTemperature();
    }

    @Override
    public CompoundTag serializeNBT() {
        CompoundTag nbt = new CompoundTag();
        // Only the two derived temperatures are written. The multipliers are not stored in the
        // NBT.
        nbt.m_128350_("melt_temperature", this.meltTemperature);
        nbt.m_128350_("withstand_temperature", this.withstandTemperature);
        return nbt;
    }

    @Override
    public void deserializeNBT(CompoundTag nbt) {
        
    }
    
    @NotNull
    @Override
    public <T> LazyOptional<T> getCapability(@Nonnull Capability<T> cap, @Nullable Direction side) {
        // Any other capability gives an empty result, whatever the side.
        return cap != IsolatorCapability.CAPABILITY ? LazyOptional.empty() : this.capability.cast();
    }
}
