// Stand-in for Forge's DeferredRegister: entries a mod names up front, registered into their
// registry when its RegisterEvent reaches the mod bus this register was hooked to.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;

public class DeferredRegister<T> {
    private final ForgeRegistry<T> registry;
    private final String modid;
    private final Map<String, Supplier<? extends T>> entries = new LinkedHashMap<>();

    private DeferredRegister(ForgeRegistry<T> registry, String modid) {
        this.registry = registry;
        this.modid = modid;
    }

    public static <B> DeferredRegister<B> create(ForgeRegistry<B> registry, String modid) {
        return new DeferredRegister<>(registry, modid);
    }

    public void register(String name, Supplier<? extends T> supplier) {
        entries.put(name, supplier);
    }

    public void register(IEventBus bus) {
        bus.addListener(this::addEntries);
    }

    private void addEntries(RegisterEvent event) {
        if (event.getRegistry() == registry) {
            entries.forEach((name, supplier) -> registry.register(ResourceLocation.fromNamespaceAndPath(modid, name), supplier.get()));
        }
    }
}
