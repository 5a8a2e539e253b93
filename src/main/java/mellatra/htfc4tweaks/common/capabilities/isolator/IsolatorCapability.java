/*
 * Holds the capability handle and the key under which isolator handlers are attached. It also
 * provides a lookup that returns a stack's isolator, or null if the stack has none.
 */
package mellatra.htfc4tweaks.common.capabilities.isolator;

import mellatra.htfc4tweaks.HTFC4Tweaks;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;

import org.jetbrains.annotations.Nullable;

public final class IsolatorCapability {
    /**
     * The anonymous CapabilityToken carries the IIsolator type, so Forge can return the matching
     * capability instance.
     */
    public static final Capability<IIsolator> CAPABILITY = CapabilityManager.get(new CapabilityToken<>() {});
    public static final ResourceLocation KEY = ResourceLocation.fromNamespaceAndPath(HTFC4Tweaks.MODID, "isolator");

    @Nullable
    public static IIsolator get(ItemStack stack) {
        // Resolves the LazyOptional at once, so a stack without an attached handler gives null
        // rather than an empty optional.
        return stack.getCapability(CAPABILITY).resolve().orElse(null);
    }
}
