// Stand-in for TFC's MoldLike: a mold stack's view of the metal it holds. Here a stack is a mold
// when its tag holds that metal's temperature under "mold".
package net.dries007.tfc.common.capabilities;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

public interface MoldLike {
    float getTemperature();

    @Nullable
    static MoldLike get(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        return tag != null && tag.m_128441_("mold") ? () -> tag.getFloat("mold") : null;
    }
}
