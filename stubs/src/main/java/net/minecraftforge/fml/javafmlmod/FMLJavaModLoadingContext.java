// Stand-in for Forge's FMLJavaModLoadingContext: what a mod gets as it is constructed, its own mod
// event bus and the registration of its config files (config/<modid>-<type>.toml).
package net.minecraftforge.fml.javafmlmod;

import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.config.ModConfig;

public class FMLJavaModLoadingContext {
    /** Every registered config file and its spec, so the host can read them again. */
    public static final Map<Path, ForgeConfigSpec> CONFIGS = new LinkedHashMap<>();

    private final String modId;
    private final IEventBus modEventBus = new EventBus();

    public FMLJavaModLoadingContext(String modId) {
        this.modId = modId;
    }

    public IEventBus getModEventBus() {
        return modEventBus;
    }

    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        Path file = Path.of("config", modId + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml");
        CONFIGS.put(file, spec);
        spec.load(file);
    }
}
