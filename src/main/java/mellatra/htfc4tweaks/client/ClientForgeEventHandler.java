/*
 * Client-side tooltip lines for items that carry the isolator capability. init adds onItemTooltip
 * to the Forge bus at low priority, so these lines come after those added by listeners at normal
 * priority. When the new tong system is enabled, each isolator item shows the temperature it
 * withstands. Items with no heating recipe also show their melting point. Both values use the
 * player's TFC heat tooltip style.
 */
package mellatra.htfc4tweaks.client;

import mellatra.htfc4tweaks.Config;
import mellatra.htfc4tweaks.common.capabilities.isolator.IIsolator;
import mellatra.htfc4tweaks.common.capabilities.isolator.IsolatorCapability;

import java.util.List;

import net.dries007.tfc.common.recipes.HeatingRecipe;
import net.dries007.tfc.common.recipes.inventory.ItemStackInventory;
import net.dries007.tfc.config.TFCConfig;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

public class ClientForgeEventHandler {
    
    public static void init() {
        final IEventBus bus = MinecraftForge.EVENT_BUS;
        // The class has no EventBusSubscriber annotation, so this call is what subscribes the
        // tooltip handler.
        bus.addListener(EventPriority.LOW, ClientForgeEventHandler::onItemTooltip);
    }

    public static void onClientSetup(FMLClientSetupEvent event) {

    }

    @SubscribeEvent(priority = EventPriority.LOW)
    public static void onItemTooltip(ItemTooltipEvent event) {
        ItemStack stack = event.getItemStack();
        List<Component> text = event.getToolTip();
        if (!stack.m_41619_()) {
            IIsolator isolator = IsolatorCapability.get(stack);

            if (Config.SERVER.tong.useNewSystem.get() && isolator != null) {
                ItemStackInventory inventory = new ItemStackInventory(stack);
                // The recipe is looked up through an inventory wrapped around the stack, so the
                // result depends on the stack's current item and data.
                HeatingRecipe recipe = HeatingRecipe.getRecipe(inventory);

                // Items without a heating recipe show their melting point explicitly
                if (recipe == null) {
                    MutableComponent meltTooltip = TFCConfig.CLIENT.heatTooltipStyle.get().formatColored(isolator.getMeltTemperature());
                    // A null from formatColored means no line is added. The withstand line below
                    // follows the same rule.
                    if (meltTooltip != null) {
                        text.add(Component.m_237110_("htfc4tweaks.tooltip.isolator_melts", meltTooltip));
                    }
                }

                // Withstand is melt minus the configured offset. For example, a melt of 1535 with
                // an offset of 100 shows 1435.
                MutableComponent withstandTooltip = TFCConfig.CLIENT.heatTooltipStyle.get().formatColored(isolator.getWithstandTemperature());
                if (withstandTooltip != null) {
                    text.add(Component.m_237110_("htfc4tweaks.tooltip.isolator_withstands", withstandTooltip));
                }
            }
        }
    }
}
