// Stand-in for Minecraft's Property.
package net.minecraft.world.level.block.state.properties;

public class Property<T extends Comparable<T>> {
    private final String mName;

    protected Property(String name) { mName = name; }

    @Override
    public String toString() { return mName; }
}
