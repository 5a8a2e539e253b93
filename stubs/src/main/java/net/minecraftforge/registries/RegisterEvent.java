// Stand-in for Forge's RegisterEvent: posted on each mod bus once per registry, for entries to be
// registered into it.
package net.minecraftforge.registries;

import net.minecraftforge.eventbus.api.Event;

public class RegisterEvent extends Event {
    private final ForgeRegistry<?> registry;

    public RegisterEvent(ForgeRegistry<?> registry) {
        this.registry = registry;
    }

    public ForgeRegistry<?> getRegistry() {
        return registry;
    }
}
