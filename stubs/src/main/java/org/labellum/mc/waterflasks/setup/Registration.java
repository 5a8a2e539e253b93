// Stand-in for Water Flasks' Registration: the flask sounds.
package org.labellum.mc.waterflasks.setup;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

public class Registration {
    public static final Supplier<SoundEvent> FLASK_BREAK = () -> new SoundEvent(ResourceLocation.fromNamespaceAndPath("waterflasks", "item.flask.break"));
}
