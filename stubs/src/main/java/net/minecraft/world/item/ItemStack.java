// Stand-in for Minecraft's ItemStack.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ItemLike;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack((Item) null, 0);

    private final Item mItem;
    private int mCount;
    private final Map<DataComponentType<?>, Object> mComponents = new HashMap<>();

    public ItemStack(ItemLike item) { this(item, 1); }

    public ItemStack(ItemLike item, int count) {
        mItem = item == null ? null : item.asItem();
        mCount = count;
    }

    /**
     * Gives null for an empty stack, where the game gives air.
     */
    public Item getItem() { return mItem; }
    public int getCount() { return mCount; }
    public boolean isEmpty() { return mItem == null || mCount <= 0; }
    public void shrink(int amount) { mCount -= amount; }

    public ItemStack copy() {
        ItemStack copy = new ItemStack(mItem, mCount);
        copy.mComponents.putAll(mComponents);
        return copy;
    }

    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<T> type) { return (T) mComponents.get(type); }

    @SuppressWarnings("unchecked")
    public <T> T getOrDefault(DataComponentType<T> type, T fallback) { return (T) mComponents.getOrDefault(type, fallback); }

    public <T> void set(DataComponentType<T> type, T value) { mComponents.put(type, value); }

    /**
     * Ignores a custom name component, which the game's stack shows in place of the item name.
     */
    public Component getHoverName() { return mItem.getName(this); }

    // The name, then the item's own lines, as the game's tooltip shows them.
    public List<Component> getTooltipLines(Item.TooltipContext context, Player player, TooltipFlag flag) {
        List<Component> lines = new ArrayList<>();
        lines.add(getHoverName());
        mItem.appendHoverText(this, context, lines, flag);
        return lines;
    }

    @Override
    public String toString() { return mCount + " " + (mItem == null ? "air" : mItem.getDescriptionId()); }
}
