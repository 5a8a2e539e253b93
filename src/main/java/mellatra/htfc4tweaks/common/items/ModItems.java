/*
 * Holds the mod's item DeferredRegister in the HTFC4Tweaks.MODID namespace. register hands it the
 * mod event bus, and that is how entries added to ITEMS get registered.
 */
package mellatra.htfc4tweaks.common.items;

import mellatra.htfc4tweaks.HTFC4Tweaks;

import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

public class ModItems {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, HTFC4Tweaks.MODID);


    public static void register(IEventBus modEventBus) {
        ITEMS.register(modEventBus);
    }


}
