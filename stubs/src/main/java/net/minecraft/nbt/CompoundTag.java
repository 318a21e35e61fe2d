// Stand-in for Minecraft's CompoundTag: named values.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class CompoundTag {
    private final Map<String, Object> mValues = new HashMap<>();

    public boolean contains(String key) { return mValues.containsKey(key); }

    public void putBoolean(String key, boolean value) { mValues.put(key, value); }
    public void putString(String key, String value) { mValues.put(key, value); }
    public void putInt(String key, int value) { mValues.put(key, value); }
    public void putLong(String key, long value) { mValues.put(key, value); }
    public void putUUID(String key, UUID value) { mValues.put(key, value); }

    /**
     * A stored value of another type throws ClassCastException; Minecraft returns the default
     * instead.
     */
    public boolean getBoolean(String key) { return (Boolean) mValues.getOrDefault(key, false); }
    public String getString(String key) { return (String) mValues.getOrDefault(key, ""); }
    public int getInt(String key) { return ((Number) mValues.getOrDefault(key, 0)).intValue(); }
    public long getLong(String key) { return ((Number) mValues.getOrDefault(key, 0L)).longValue(); }
    public UUID getUUID(String key) { return (UUID) mValues.get(key); }
}
