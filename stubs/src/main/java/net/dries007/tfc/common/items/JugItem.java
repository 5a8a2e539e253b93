// Stand-in for TFC's JugItem: a ceramic jug that drinks 100 at a time and may break.
package net.dries007.tfc.common.items;

import java.util.function.Supplier;

import net.dries007.tfc.config.TFCConfig;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.Fluid;

public class JugItem extends DiscreteFluidContainerItem {
    public JugItem(Properties properties, Supplier<Integer> capacity, TagKey<Fluid> whitelist) {
        super(properties, capacity, whitelist, false, false);
    }

    @Override
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
        // No sound plays when the jug breaks in this stub, unlike TFC, which plays the ceramic
        // break sound.
        return drinkAndRollBreak(stack, entity, 100, TFCConfig.SERVER.jugBreakChance.get());
    }
}
