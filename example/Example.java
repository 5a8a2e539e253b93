// The README's example: plays the host's part, and no more, to show a player's view of hot tongs.
// Loads the mod, reloads the data pack beside this file (one isolator and its item heat), heats a
// stack of tongs to the temperature given and prints its tooltip lines and heat bar.
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.dries007.tfc.client.BarSystem;
import net.dries007.tfc.common.capabilities.heat.HeatCapability;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.registries.ForgeRegistries;

import standin.Host;
import tfchotornot.common.items.TongsItem;

public class Example {
    public static void main(String[] args) throws Exception {
        // tfchotornot's tongs, as that mod registers them.
        Item tongs = new TongsItem(new Item.Properties().durability(100));
        ForgeRegistries.ITEMS.register(ResourceLocation.parse("tfchotornot:tongs"), tongs);
        Host.start();
        Host.reload(Path.of("example", "datapack"));

        ItemStack stack = new ItemStack(tongs);
        HeatCapability.get(stack).setTemperature(Float.parseFloat(args[0]));
        List<Component> tooltip = new ArrayList<>();
        MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(stack, tooltip));
        tooltip.forEach(line -> System.out.println(line.getString()));
        BarSystem.Bar bar = BarSystem.getCustomBar(stack);
        System.out.println(bar == null ? "No heat bar: the tongs are cold" : "Heat bar: " + bar.getBarWidth(stack) + " of 13");
    }
}
