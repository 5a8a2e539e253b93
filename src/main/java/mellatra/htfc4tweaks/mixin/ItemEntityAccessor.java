/*
 * Exposes ItemEntity's age field for reading and writing, so SluiceMixin can reset item age.
 */
package mellatra.htfc4tweaks.mixin;

import net.minecraft.world.entity.item.ItemEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(value = ItemEntity.class, remap = true)
public interface ItemEntityAccessor {

    @Accessor("age")
    int getAge();

    @Accessor("age")
    void setAge(int age);

}
