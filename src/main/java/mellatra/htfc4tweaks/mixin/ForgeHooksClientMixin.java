package mellatra.htfc4tweaks.mixin;

import java.util.Objects;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.ForgeHooksClient;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = ForgeHooksClient.class)
public class ForgeHooksClientMixin {
    /**
     * This is static, so one remembered slot is shared by every call; it starts at 0.
     */
    @Unique private static int htfc4tweaks$slotMainHand = 0;
    /**
     * Дополняет проверку анимации перезарядки:
     * если тот же предмет в том же слоте отличается только ключом Damage, анимация не проигрывается.
     */
    @Inject(method = "shouldCauseReequipAnimation", at = @At("HEAD"), remap = false, cancellable = true)
    private static void ignoreDurability(ItemStack from, ItemStack to, int slot, CallbackInfoReturnable<Boolean> cir) {
        // Слот сменился: запоминаем его и оставляем стандартную логику Forge
        if (slot != -1 && slot != htfc4tweaks$slotMainHand) {
            // Slot -1 never updates the remembered slot and goes straight to the comparison.
            htfc4tweaks$slotMainHand = slot;
            return;
        }

        // Разные предметы — решает стандартная логика Forge
        if (from.m_41720_() != to.m_41720_()) return;
        // Получаем старый тэг и новый тэг и сравниваем их исключая ключ повреждений
        if (htfc4tweaks$isSameIgnoreDamage(from, to)) {
            // Returning false suppresses the re-equip animation; otherwise no value is set and
            // Forge decides.
            cir.setReturnValue(false);
        }
    }

    /**
     * Сравнивает два ItemStack тэга без учета ключа Damage.
     * Любое другое различие NBT считается изменением предмета.
     */
    @Unique
    private static boolean htfc4tweaks$isSameIgnoreDamage(ItemStack from, ItemStack to) {
        // Two tagless stacks of the same item count as unchanged.
        if (!from.m_41782_() && !to.m_41782_()) return true;
        if (from.m_41782_() != to.m_41782_()) return false;

        CompoundTag fromTag = from.m_41783_();
        CompoundTag toTag = to.m_41783_();

        if (fromTag == null || toTag == null) return fromTag == toTag;

        // Проверяем все ключи из старого тега
        for (String key : fromTag.m_128431_()) {
            if (key.equals("Damage")) continue; // Игнорируем только Damage
            // Tag equality is deep, so a Damage key inside a nested compound still counts as a
            // change.
            if (!Objects.equals(fromTag.m_128423_(key), toTag.m_128423_(key))) {
                return false; // Нашли другой тег — анимация разрешена
            }
        }

        // Проверяем все ключи из нового тега
        for (String key : toTag.m_128431_()) {
            if (key.equals("Damage")) continue;
            // Only presence is checked here, because values of shared keys were already compared
            // in the first loop.
            if (!fromTag.m_128441_(key)) {
                return false; // Появился новый тег — анимация разрешена
            }
        }

        // Если в обоих тегах единственная разница — это Damage, возвращаем true (Анимацию блокируем)
        return true;
    }
}
