// Stand-in for Minecraft's Registry: ids to values, in registration order.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class Registry<T> {
    private final Map<ResourceLocation, T> mValues = new LinkedHashMap<>();

    public <V extends T> V register(ResourceLocation id, V value) {
        if (mValues.putIfAbsent(id, value) != null) throw new IllegalStateException("duplicate id " + id);
        return value;
    }

    public T get(ResourceLocation id) { return mValues.get(id); }

    /**
     * Unregistered values give null; Minecraft's block and item registries give air's id.
     */
    public ResourceLocation getKey(T value) {
        for (var e : mValues.entrySet()) if (e.getValue() == value) return e.getKey();
        return null;
    }

    public Iterable<T> values() { return mValues.values(); }
}
