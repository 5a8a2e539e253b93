/*
 * Holds a DeferredRegister of recipe serializers in the HTFC4Tweaks.MODID namespace. register
 * hands it the mod event bus, and entries added to RECIPE_SERIALIZERS are registered through that
 * bus.
 */
package mellatra.htfc4tweaks.common.recipes;

import mellatra.htfc4tweaks.HTFC4Tweaks;

import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

public class ModRecipeSerializers {
    public static final DeferredRegister<RecipeSerializer<?>> RECIPE_SERIALIZERS = DeferredRegister.create(ForgeRegistries.RECIPE_SERIALIZERS, HTFC4Tweaks.MODID);

    public static void register(IEventBus modEventBus) {
        RECIPE_SERIALIZERS.register(modEventBus);
    }
}
