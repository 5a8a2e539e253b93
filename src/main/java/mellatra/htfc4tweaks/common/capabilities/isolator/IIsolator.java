/*
 * Read-only view of an item's isolator values, which can also be written to a CompoundTag through
 * INBTSerializable.
 */
package mellatra.htfc4tweaks.common.capabilities.isolator;

import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.common.util.INBTSerializable;

public interface IIsolator extends INBTSerializable<CompoundTag> {

    float getMeltTemperature();

    float getWithstandTemperature();

    float getHeatingMultiplier();

    float getDamageMultiplier();
}
