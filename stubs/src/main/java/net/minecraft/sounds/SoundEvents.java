// Stand-in for Minecraft's SoundEvents: the vanilla sounds the mod plays.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    /** GENERIC_DRINK */
    public static final SoundEvent f_11911_ = new SoundEvent(ResourceLocation.parse("entity.generic.drink"));
}
