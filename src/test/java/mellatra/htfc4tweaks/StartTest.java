/*
 * Checks that starting the host left the mod wired up. The tongs' use duration is changed, the
 * server config is registered, isolator data is loaded, and the tooltip and register listeners are
 * on their buses. A second test writes a config with every option away from its default and reads
 * each one back through Config.SERVER. It then restores the defaults in finally so that later
 * tests see them.
 */
package mellatra.htfc4tweaks;

import static mellatra.htfc4tweaks.TestHost.TONGS;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import mellatra.htfc4tweaks.common.capabilities.isolator.IsolatorManager;
import mellatra.htfc4tweaks.common.items.ModItems;
import mellatra.htfc4tweaks.common.recipes.ModRecipeSerializers;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

import org.junit.jupiter.api.Test;

import standin.Host;

class StartTest {
    @Test
    void modLoads() {
        // Mixins woven: TongsQuenchingMixin sets the tongs' use duration.
        assertEquals(72000, TONGS.getUseDuration(new ItemStack(TONGS)));
        // The server spec is the one registered under TestHost.CONFIG.
        assertSame(Config.SERVER_SPEC, FMLJavaModLoadingContext.CONFIGS.get(TestHost.CONFIG));
        // The reload listener loaded the test data's isolators; the tooltip listener adds its lines.
        assertNotNull(IsolatorManager.get(TONGS));
        List<Component> lines = new ArrayList<>();
        MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(new ItemStack(TONGS), lines));
        // The tongs get two lines, their melt and withstand, as IsolatorTest spells out.
        assertEquals(2, lines.size());
        // Both registers add their entries when their registry's event reaches the mod bus.
        Item item = new Item(new Item.Properties());
        RecipeSerializer<?> serializer = new RecipeSerializer<>() {};
        // These entries are added after start. They reach the registries when the RegisterEvent
        // posts below arrive.
        ModItems.ITEMS.register("probe", () -> item);
        ModRecipeSerializers.RECIPE_SERIALIZERS.register("probe", () -> serializer);
        // The events go to this mod's own bus, found through Host.MODS by its id.
        IEventBus modBus = Host.MODS.get(HTFC4Tweaks.MODID).getModEventBus();
        modBus.post(new RegisterEvent(ForgeRegistries.ITEMS));
        modBus.post(new RegisterEvent(ForgeRegistries.RECIPE_SERIALIZERS));
        ResourceLocation probe = ResourceLocation.fromNamespaceAndPath(HTFC4Tweaks.MODID, "probe");
        // The very same objects come back under the mod's namespace and the name probe.
        assertSame(item, ForgeRegistries.ITEMS.getValue(probe));
        assertSame(serializer, ForgeRegistries.RECIPE_SERIALIZERS.getValue(probe));
    }

    @Test
    void configFileIsRead() throws Exception {
        try {
            TestHost.config("""
                    [Server]
                    SluicePreservesItems = false
                    [Server.Thirst]
                    AccurateDrinkDrain = false
                    AllowBarrelDrinking = false
                    [Server.Tongs]
                    useNewSystem = false
                    quenchingTemperature = 50
                    """);
            // Each setting reads back as written, so the file's section names match the spec's
            // nesting.
            assertFalse(Config.SERVER.sluicePreservesItems.get());
            assertFalse(Config.SERVER.thirst.accurateDrinkDrain.get());
            assertFalse(Config.SERVER.thirst.allowBarrelDrinking.get());
            assertFalse(Config.SERVER.tong.useNewSystem.get());
            assertEquals(50, Config.SERVER.tong.quenchingTemperature.get());
            // With the new tong system off, isolators show no tooltip lines.
            List<Component> lines = new ArrayList<>();
            MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(new ItemStack(TONGS), lines));
            assertEquals(List.of(), lines);
        } finally {
            // Restores the defaults even if an assertion above fails.
            TestHost.config("");
        }
    }
}
