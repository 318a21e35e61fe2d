// Stand-in for Minecraft's BlockState: a block and its property values.
package net.minecraft.world.level.block.state;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;

public class BlockState {
    private final Block mBlock;
    private final Map<Property<?>, Comparable<?>> mValues;

    public BlockState(Block block, Map<Property<?>, Comparable<?>> values) {
        mBlock = block;
        mValues = values;
    }

    public Block getBlock() { return mBlock; }
    public Collection<Property<?>> getProperties() { return mValues.keySet(); }
    public boolean hasProperty(Property<?> property) { return mValues.containsKey(property); }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T getValue(Property<T> property) { return (T) mValues.get(property); }

    /**
     * Makes a new state each call without checking the value is allowed; the game reuses one state
     * per value combination, so == works there.
     */
    public <T extends Comparable<T>, V extends T> BlockState setValue(Property<T> property, V value) {
        if (!hasProperty(property)) throw new IllegalArgumentException(property + " is not a property of " + mBlock);
        Map<Property<?>, Comparable<?>> values = new HashMap<>(mValues);
        values.put(property, value);
        return new BlockState(mBlock, values);
    }

    @Override
    public String toString() { return mBlock + "" + mValues; }
}
