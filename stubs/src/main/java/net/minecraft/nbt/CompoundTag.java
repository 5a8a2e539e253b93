// Stand-in for Minecraft's CompoundTag: named values (numbers, strings, nested tags) compared by value.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class CompoundTag {
    private final Map<String, Object> values = new HashMap<>();

    /** putFloat */
    public void m_128350_(String key, float value) {
        values.put(key, value);
    }

    /** putInt */
    public void m_128405_(String key, int value) {
        values.put(key, value);
    }

    public float getFloat(String key) {
        return values.get(key) instanceof Number number ? number.floatValue() : 0f;
    }

    /** getInt */
    public int m_128451_(String key) {
        return values.get(key) instanceof Number number ? number.intValue() : 0;
    }

    /** getAllKeys */
    public Set<String> m_128431_() {
        return values.keySet();
    }

    /** get */
    public Object m_128423_(String key) {
        // Returns the stored boxed number itself, not a Tag wrapper such as the IntTag or FloatTag
        // that Minecraft's get returns.
        return values.get(key);
    }

    /** contains */
    public boolean m_128441_(String key) {
        return values.containsKey(key);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CompoundTag tag && values.equals(tag.values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }
}
