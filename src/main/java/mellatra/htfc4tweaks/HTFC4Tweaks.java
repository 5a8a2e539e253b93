/*
 * Mod entry point whose constructor wires listeners onto the mod bus and the Forge bus, registers
 * the config spec, items and recipe serializers, and hooks the tooltip handler only on the client.
 * Isolator data is loaded through a reload listener that is added only when tfchotornot is
 * installed, matching the check in CapabilityEvents.
 */
package mellatra.htfc4tweaks;

import com.mojang.logging.LogUtils;

import mellatra.htfc4tweaks.client.ClientForgeEventHandler;
import mellatra.htfc4tweaks.common.capabilities.isolator.IsolatorManager;
import mellatra.htfc4tweaks.common.items.ModItems;
import mellatra.htfc4tweaks.common.recipes.ModRecipeSerializers;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.AddReloadListenerEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;

import org.slf4j.Logger;

@Mod.EventBusSubscriber(modid = HTFC4Tweaks.MODID, bus = Mod.EventBusSubscriber.Bus.MOD)
@Mod(HTFC4Tweaks.MODID)
public class HTFC4Tweaks {

    public static final String MODID = "htfc4tweaks";
    public static final Logger LOGGER = LogUtils.getLogger();

    /**
     * The context supplies the mod event bus. Listeners for lifecycle and registry events are
     * added here, during construction, before those events fire.
     */
    public HTFC4Tweaks(FMLJavaModLoadingContext context) {
        IEventBus modEventBus = context.getModEventBus();

        modEventBus.addListener(this::commonSetup);
        modEventBus.addListener(ClientForgeEventHandler::onClientSetup);

        MinecraftForge.EVENT_BUS.register(this);
        
        context.registerConfig(ModConfig.Type.COMMON, Config.SERVER_SPEC);

        MinecraftForge.EVENT_BUS.addListener(this::onAddReloadListeners);
        ModItems.register(modEventBus);
        ModRecipeSerializers.register(modEventBus);

        // Keeps the client tooltip listener off a dedicated server.
        if (FMLEnvironment.dist == Dist.CLIENT) {
            ClientForgeEventHandler.init();
        }
    }

    private void commonSetup(final FMLCommonSetupEvent event) {

    }

    /**
     * Runs whenever server data is loaded or reloaded, so each reload gets a fresh IsolatorManager
     * that replaces the previous definitions.
     */
    private void onAddReloadListeners(AddReloadListenerEvent event) {
        if (ModList.get().isLoaded("tfchotornot")) {
            event.addListener(new IsolatorManager());
        }
    }
}
