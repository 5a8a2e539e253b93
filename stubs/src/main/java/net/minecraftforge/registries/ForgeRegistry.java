// Stand-in for Forge's ForgeRegistry: entries of one kind by their ids.
package net.minecraftforge.registries;

import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;

import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> {
    private final BiMap<ResourceLocation, V> entries = HashBiMap.create();

    /**
     * Never locks; Forge's registry rejects additions after registration ends.
     */
    public synchronized void register(ResourceLocation id, V value) {
        entries.put(id, value);
    }

    public synchronized ResourceLocation getKey(V value) {
        return entries.inverse().get(value);
    }

    public synchronized V getValue(ResourceLocation id) {
        return entries.get(id);
    }
}
