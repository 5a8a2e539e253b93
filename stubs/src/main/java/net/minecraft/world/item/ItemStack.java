// Stand-in for Minecraft's ItemStack (with Forge's capabilities): an item, a count, a tag holding the
// damage, and the capability providers gathered when the stack was made.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Consumer;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;

public final class ItemStack implements ICapabilityProvider {
    public static final ItemStack EMPTY = new ItemStack(null, 0);
    /** EMPTY */
    public static final ItemStack f_41583_ = EMPTY;

    private final Item item;
    private int count;
    private CompoundTag tag;
    private final List<ICapabilityProvider> capabilities = new ArrayList<>();

    public ItemStack(Item item) {
        this(item, 1);
    }

    /** Gathers the item's own capability provider, then those AttachCapabilitiesEvent adds. */
    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
        if (item != null) {
            ICapabilityProvider own = item.initCapabilities(this, null);
            if (own != null) {
                capabilities.add(own);
            }
            AttachCapabilitiesEvent<ItemStack> event = new AttachCapabilitiesEvent<>(this);
            MinecraftForge.EVENT_BUS.post(event);
            capabilities.addAll(event.getCapabilities().values());
        }
    }

    /** getItem */
    public Item m_41720_() {
        return item;
    }

    /** isEmpty */
    public boolean m_41619_() {
        return item == null || count <= 0;
    }

    public int getCount() {
        return count;
    }

    /** shrink */
    public void m_41774_(int amount) {
        count -= amount;
    }

    /** hasTag */
    public boolean m_41782_() {
        return tag != null;
    }

    /** getTag */
    public CompoundTag m_41783_() {
        return tag;
    }

    /** getOrCreateTag */
    public CompoundTag m_41784_() {
        if (tag == null) {
            tag = new CompoundTag();
        }
        return tag;
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        for (ICapabilityProvider provider : capabilities) {
            LazyOptional<T> found = provider.getCapability(cap, side);
            if (found.isPresent()) {
                return found;
            }
        }
        return LazyOptional.empty();
    }

    /** getMaxDamage */
    public int m_41776_() {
        return m_41619_() ? 0 : item.getMaxDamage();
    }

    /** getDamageValue */
    public int m_41773_() {
        return tag == null ? 0 : tag.m_128451_("Damage");
    }

    /** setDamageValue */
    public void m_41721_(int damage) {
        m_41784_().m_128405_("Damage", Math.max(0, damage));
    }

    /** Adds damage; at the maximum the stack breaks: onBroken runs and one item is used up. */
    public <T extends LivingEntity> void hurtAndBreak(int amount, T entity, Consumer<T> onBroken) {
        // Damage lands in full on either side and for any player; Minecraft skips this on the
        // client and for creative players, lets Unbreaking cancel some points, and spares stacks
        // tagged Unbreakable.
        if (m_41776_() <= 0) {
            return;
        }
        m_41721_(m_41773_() + amount);
        if (m_41773_() >= m_41776_()) {
            onBroken.accept(entity);
            m_41774_(1);
            m_41721_(0);
        }
    }

    /** hurtAndBreak */
    public <T extends LivingEntity> void m_41622_(int amount, T entity, Consumer<T> onBroken) {
        hurtAndBreak(amount, entity, onBroken);
    }

    /** isSameItem */
    public static boolean m_41656_(ItemStack a, ItemStack b) {
        return a.item == b.item;
    }

    /** isSameItemSameTags */
    public static boolean m_41728_(ItemStack a, ItemStack b) {
        return a.item == b.item && Objects.equals(a.tag, b.tag);
    }
}
