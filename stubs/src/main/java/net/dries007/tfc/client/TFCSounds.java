// Stand-in for TFC's TFCSounds: the TFC sounds the mod plays.
package net.dries007.tfc.client;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

public class TFCSounds {
    public static final Supplier<SoundEvent> CERAMIC_BREAK = () -> new SoundEvent(ResourceLocation.fromNamespaceAndPath("tfc", "item.ceramic.break"));
    public static final Supplier<SoundEvent> ITEM_COOL = () -> new SoundEvent(ResourceLocation.fromNamespaceAndPath("tfc", "item.cool"));
}
