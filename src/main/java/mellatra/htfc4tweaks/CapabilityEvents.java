/*
 * Attaches an isolator capability to item stacks whose item has a loaded definition, and does so
 * only while the tfchotornot mod is present. Each stack gets its own IsolatorHandler built from
 * the shared definition, so its melt and withstand values are fixed when the capability is
 * attached.
 */
package mellatra.htfc4tweaks;

import mellatra.htfc4tweaks.common.capabilities.isolator.IsolatorCapability;
import mellatra.htfc4tweaks.common.capabilities.isolator.IsolatorDefinition;
import mellatra.htfc4tweaks.common.capabilities.isolator.IsolatorHandler;
import mellatra.htfc4tweaks.common.capabilities.isolator.IsolatorManager;

import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = HTFC4Tweaks.MODID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class CapabilityEvents {

    @SubscribeEvent
    public static void onAttachCapabilities(AttachCapabilitiesEvent<ItemStack> event) {
        ItemStack stack = event.getObject();

        if (ModList.get().isLoaded("tfchotornot")) {
            IsolatorDefinition data = IsolatorManager.get(stack.m_41720_());
            
            // A null definition means the item is not listed in the isolator data, so the stack
            // gets no capability. Definitions exist only after IsolatorManager has applied a
            // reload.
            if (data != null) {
                IsolatorHandler handler = new IsolatorHandler(
                    stack, 
                    data.meltTemperature(), 
                    data.withstandOffset(),
                    data.heatingMultiplier(),
                    data.damageMultiplier()
                );
                event.addCapability(IsolatorCapability.KEY, handler);
            }
        }
    }
}
