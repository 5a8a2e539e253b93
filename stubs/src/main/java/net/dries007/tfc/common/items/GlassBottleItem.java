// Stand-in for TFC's GlassBottleItem: a bottle that drinks DRINK_AMOUNT at a time and may break.
package net.dries007.tfc.common.items;

import java.util.function.Supplier;

import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.Fluid;

public class GlassBottleItem extends DiscreteFluidContainerItem {
    public static final int DRINK_AMOUNT = 100;

    private final Supplier<Double> breakChance;

    public GlassBottleItem(Properties properties, Supplier<Integer> capacity, Supplier<Double> breakChance, TagKey<Fluid> whitelist) {
        super(properties, capacity, whitelist, false, false);
        this.breakChance = breakChance;
    }

    @Override
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
        return drinkAndRollBreak(stack, entity, DRINK_AMOUNT, breakChance.get());
    }
}
