/*
 * Changes TFC's sluice server tick in two ways. A redirect replaces each List.forEach call in
 * serverTick with code that spawns the items as ItemEntity objects at the water output position. A
 * head injection that does not cancel runs first on the upper block. It reads the sluice's private
 * representative state by reflection and, when that state is BOTH and sluicePreservesItems is on,
 * resets the age of valid items inside the sluice every 20 ticks. An unreadable state makes the
 * head injection do nothing.
 */
package mellatra.htfc4tweaks.mixin;

import mellatra.htfc4tweaks.Config;

import java.lang.reflect.Method;
import java.util.List;
import java.util.function.Consumer;

import net.dries007.tfc.common.blockentities.SluiceBlockEntity;
import net.dries007.tfc.common.blocks.devices.SluiceBlock;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.EntitySelector;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(SluiceBlockEntity.class)
public class SluiceMixin {
    @Unique
    private static Object htfc4tweaks$getSluiceStateReflection(SluiceBlockEntity sluice) {
        try {
            // getDeclaredMethod finds only methods declared on the runtime class itself, not on
            // its superclasses.
            Method m = sluice.getClass().getDeclaredMethod("getRepresentativeState");
            m.setAccessible(true);
            return m.invoke(sluice);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    /**
     * The original consumer is ignored, so whatever it did per item is replaced entirely by the
     * spawning below.
     */
    @Redirect(method = "serverTick", at = @At(value = "INVOKE", target = "Ljava/util/List;forEach(Ljava/util/function/Consumer;)V" ), remap = false)
    private static void redirectEntireItemLoop(List<ItemStack> items, Consumer<ItemStack> originalConsumer,
                                               Level levelIn, BlockPos pos, BlockState state, SluiceBlockEntity sluice) {

        Direction direction = state.m_61143_(SluiceBlock.FACING);
        BlockPos outputPos = sluice.getWaterOutputPos();

        // Each item spawns centred above the output block, 1.125 up. Its horizontal velocity
        // follows the facing direction scaled by 0.12 times a random factor, and its vertical
        // velocity is 0.
        for (ItemStack stack : items) {
            levelIn.m_7967_(new ItemEntity(
                    levelIn,
                    outputPos.m_123341_() + 0.5,
                    outputPos.m_123342_() + 1.125,
                    outputPos.m_123343_() + 0.5,
                    stack,
                    direction.m_122429_() * 0.12 * levelIn.f_46441_.m_188501_(),
                    0,
                    direction.m_122431_() * 0.12 * levelIn.f_46441_.m_188501_()
            ));
        }
    }

    @Inject(method = "serverTick", at = @At("HEAD"), remap = false)
    private static void serverTick(Level levelIn, BlockPos pos, BlockState state, SluiceBlockEntity sluice, CallbackInfo ci) {
        // Only the upper half of the sluice runs this logic.
        if (state.m_61143_(SluiceBlock.UPPER)) {

            Object sluiceState = htfc4tweaks$getSluiceStateReflection(sluice);
            if (sluiceState == null) return;

            String stateName = sluiceState.toString();
            // The state is matched by its toString text, so the checks depend on the names NONE
            // and BOTH.
            if ("NONE".equals(stateName)) {
                return;
            }

            sluice.checkForLastTickSync();
            // Ages are refreshed once every 20 game ticks, not every tick.
            boolean activeTick = levelIn.m_46467_() % 20L == 0L;

            if (Config.SERVER.sluicePreservesItems.get() &&
                    "BOTH".equals(stateName) && activeTick) {
                // The box reaches 0.2 past the block on each horizontal side and spans heights 0.5
                // to 1.25, and is then shifted to pos.
                AABB bounds = new AABB(
                        -0.2f, 0.5f, -0.2f,
                        1.2f, 1.25f, 1.2f
                ).m_82338_(pos);

                List<ItemEntity> itemsInArea = levelIn.m_6443_(
                        ItemEntity.class, bounds, EntitySelector.f_20402_
                );

                for (ItemEntity itemEntity : itemsInArea) {
                    // Only items the sluice accepts in slot 0 are kept from despawning.
                    if (!sluice.isItemValid(0, itemEntity.m_32055_())) {
                        continue;
                    }

                    // Reset the age so items waiting in the sluice do not despawn
                    ((ItemEntityAccessor)itemEntity).setAge(0);
                }
            }
        }
    }

}
