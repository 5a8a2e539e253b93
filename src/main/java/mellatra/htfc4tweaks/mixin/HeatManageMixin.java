/*
 * Hooks the heads of tfchotornot's EventHandler methods and replaces or suppresses their
 * behaviour. When the new tong system is enabled, manageHeldItem moves the held insulating item's
 * temperature toward the hot stack's temperature. onPlayerTick damages hot isolators on END ticks
 * and warns the player. applyEffects and manageHotItemsInHand are skipped for isolator or
 * insulating stacks that are being held. The shared inputs are the stacks' heat and isolator
 * capabilities and the tfchotornot config intervals.
 */
package mellatra.htfc4tweaks.mixin;

import mellatra.htfc4tweaks.Config;
import mellatra.htfc4tweaks.common.capabilities.isolator.IIsolator;
import mellatra.htfc4tweaks.common.capabilities.isolator.IsolatorCapability;

import net.dries007.tfc.common.capabilities.MoldLike;
import net.dries007.tfc.common.capabilities.heat.HeatCapability;
import net.dries007.tfc.common.capabilities.heat.IHeat;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.TickEvent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import tfchotornot.EventHandler;

@Mixin(value = EventHandler.class, remap = false)
public class HeatManageMixin {
    @Inject(method = "manageHeldItem", at = @At("HEAD"), cancellable = true, remap = false)
    private static void manageHeldItem(ItemStack held, ItemStack stack, Player player, Level level, CallbackInfo ci)
    {
        // With the new system off, returning without cancelling lets the original EventHandler
        // logic run unchanged.
        if (!Config.SERVER.tong.useNewSystem.get()){
            return;
        }else{
            // A missing modifier cancels both the original and the new logic, so no heat moves at
            // all.
            if(tfchotornot.Config.COMMON.itemTemperatureModifier == null){
                ci.cancel();
                return;
            }
        }

        IHeat heatOffhand = HeatCapability.get(held);
        IHeat heat = HeatCapability.get(stack);
        MoldLike moldLike = MoldLike.get(stack);
        // Any missing capability cancels the original, so an item without isolator capability gets
        // no heat exchange in either system.
        if (heat == null || heatOffhand == null) {
            ci.cancel();
            return;
        }
        IIsolator isolatorOffhand = IsolatorCapability.get(held);
        if(isolatorOffhand == null) {
            ci.cancel();
            return;
        }

        float targetHeat = heat.getTemperature();
        float currentHeat = heatOffhand.getTemperature();

        float speedBoost = 5.0f;
        float heatDifferenceMultiplier;
        // The multiplier is (targetHeat / reference)^0.2, where the reference is at least 50, and
        // it is passed with bounds 1.0 and Float.MAX_VALUE. For current 20 and target 800, 800/50
        // = 16 and 16^0.2 ≈ 1.741. For current 400 and target 100, 0.25^0.2 ≈ 0.758, which is
        // raised to the 1.0 bound.
        if (currentHeat < 50f)
            heatDifferenceMultiplier = (float) Mth.m_14008_(Math.pow(targetHeat / 50f, 0.2f), 1.0D, Float.MAX_VALUE);
        else
            heatDifferenceMultiplier = (float) Mth.m_14008_(Math.pow(targetHeat / currentHeat, 0.2f), 1.0D, Float.MAX_VALUE);
        // Dividing by the holder's heat capacity makes high-capacity isolators change temperature
        // more slowly. The isolator's heating multiplier scales the step directly.
        float heatDelta = tfchotornot.Config.COMMON.itemTemperatureModifier.get().floatValue() / heatOffhand.getHeatCapacity() * heatDifferenceMultiplier * speedBoost * isolatorOffhand.getHeatingMultiplier();
        // A mold's temperature replaces the target only after the multiplier was computed from the
        // stack's own heat.
        if (moldLike != null)
            targetHeat = moldLike.getTemperature();
        // Steps toward the target without overshooting it: current 100, target 120 and delta 50
        // give min(120, 150) = 120.
        float nextHeat = targetHeat > currentHeat ? Math.min(targetHeat, currentHeat + heatDelta) : Math.max(targetHeat, currentHeat - heatDelta);
        // The update is applied only on ticks divisible by itemHeatTimeInterval. A target of 0 or
        // below skips it entirely.
        if (targetHeat > 0.0f && level.m_46467_() % tfchotornot.Config.COMMON.itemHeatTimeInterval.get() == 0L) {
            heatOffhand.addTemperatureFromSourceWithHeatCapacity(nextHeat, heatOffhand.getHeatCapacity());
        }
        ci.cancel();
    }

    @Inject(method = "manageHotItemsInHand", at = @At("HEAD"), remap = false, cancellable = true)
    private static void manageHotItemsInHand(ItemStack held, ItemStack stack, Player player, Level level, CallbackInfo ci)
    {
        if (ItemStack.m_41656_(stack, held) && EventHandler.isHoldingInsulatingItem(held))
        {
            ci.cancel();
        }
    }

    /**
     * Returns true when the stack is hotter than its withstand temperature. The caller treats that
     * as melting.
     */
    @Unique
    private static boolean htfc4tweaks$applyIsolatorDamage(ItemStack stack, Player player, Level level) {
        IHeat heat = HeatCapability.get(stack);
        IIsolator isolator = IsolatorCapability.get(stack);
        if(isolator == null || heat == null) return false;
        // The factor stays 0 when the stack is not too hot, so the melting-point branch then
        // passes 0 as its extra damage.
        float factor = 0f;
        float currentHeat = heat.getTemperature();
        float meltingPoint = isolator.getMeltTemperature();
        float withstandTemperature = isolator.getWithstandTemperature();
        boolean isTooHot = currentHeat > withstandTemperature;
        if(isTooHot){
            // Heat 900, withstand 400 and capacity 1 give 900 / 600 = 1.5, which falls inside the
            // 1 to 4 range passed here.
            factor = Mth.m_14036_(currentHeat / (withstandTemperature * 1.5f) / heat.getHeatCapacity(), 1.0f, 4.0f);
        }
        // Ordinary heat damage is rate-limited by itemDamageTimeInterval.
        if (isTooHot && factor > 0.0f && level.m_46467_() % tfchotornot.Config.COMMON.itemDamageTimeInterval.get() == 0L) {
            stack.m_41622_(Mth.m_14143_(factor * isolator.getDamageMultiplier()), player, consumer -> {});
        }
        // Past the melting point the isolator is destroyed outright
        if (currentHeat >= meltingPoint) {
            stack.m_41721_(stack.m_41776_());
            stack.m_41622_(Mth.m_14143_(factor), player, consumer -> {});
        }
        return isTooHot;
    }

    @Inject(method = "onPlayerTick", at = @At("HEAD"), remap = false, cancellable = true)
    private static void onPlayerTick(TickEvent.PlayerTickEvent event, CallbackInfo ci) {
        // START-phase ticks return without cancelling, so the original onPlayerTick still runs for
        // them.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }
        Player player = event.player;
        Level level = player.m_9236_();

        boolean isMelting = false;
        boolean isAboutToBreak = false;

        // Only the server-side ServerPlayer path scans the inventory. On END phase the original is
        // cancelled on both sides.
        if (!level.m_5776_() && player instanceof ServerPlayer) {
            Inventory inventory = player.m_150109_();

            for (int i = 0; i < inventory.m_6643_(); i++) {
                ItemStack stack = inventory.m_8020_(i);

                if (!stack.m_41619_()) {
                    IIsolator isolator = IsolatorCapability.get(stack);
                    if (isolator != null) {
                        boolean melting = htfc4tweaks$applyIsolatorDamage(stack, player, level);
                        if (melting) {
                            isMelting = true;
                            // The warning threshold compares m_41776_ minus m_41773_ against 20,
                            // and only for isolators that are currently too hot.
                            int durabilityLeft = stack.m_41776_() - stack.m_41773_();
                            if (20 >= durabilityLeft) {
                                isAboutToBreak = true;
                            }
                        }
                    }
                }
            }

            // One actionbar message is sent per tick; the breaking warning takes precedence if any
            // hot isolator is near the threshold.
            if (isMelting) {
                if (isAboutToBreak) {
                    player.m_5661_(Component.m_237115_("htfc4tweaks.message.isolator_breaking").m_130940_(ChatFormatting.RED), true);
                } else {
                    player.m_5661_(Component.m_237115_("htfc4tweaks.message.isolator_melting").m_130940_(ChatFormatting.RED), true);
                }
            }
        }
        ci.cancel();
    }

    @Inject(method = "applyEffects(Lnet/minecraft/world/item/ItemStack;Lnet/minecraft/world/entity/player/Player;Ltfchotornot/EventHandler$FluidEffect;Lnet/minecraft/world/level/Level;)V", at = @At("HEAD"), remap = false, cancellable = true)
    private static void applyEffects(ItemStack stack, Player player, EventHandler.FluidEffect effect, Level level, CallbackInfo ci) {
        ItemStack offHand = player.m_21206_();
        ItemStack mainHand = player.m_21205_();
        IIsolator isolator = IsolatorCapability.get(stack);
        // Fluid effects are suppressed only for an isolator stack that matches what is in the main
        // hand or the off hand.
        if (isolator != null && (ItemStack.m_41728_(stack, mainHand) || ItemStack.m_41728_(stack, offHand))) {
            ci.cancel();
        }
    }
}
