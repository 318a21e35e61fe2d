// Stand-in for Minecraft's CreativeModeTab.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ItemLike;

public class CreativeModeTab {
    private final Builder mBuilder;

    private CreativeModeTab(Builder builder) { mBuilder = builder; }

    public static Builder builder() { return new Builder(); }

    public Component getDisplayName() { return mBuilder.mTitle; }
    public ItemStack getIconItem() { return mBuilder.mIcon.get(); }
    public List<ResourceLocation> tabsBefore() { return mBuilder.mTabsBefore; }

    public List<ItemStack> getDisplayItems() {
        List<ItemStack> items = new ArrayList<>();
        // Runs the generator anew on each call with null parameters, where the game's tab returns
        // the items cached by buildContents.
        mBuilder.mGenerator.accept(null, item -> items.add(new ItemStack(item)));
        return items;
    }

    public interface Output {
        void accept(ItemLike item);
    }

    public interface DisplayItemsGenerator {
        void accept(Object parameters, Output output);
    }

    public static class Builder {
        private Component mTitle;
        private Supplier<ItemStack> mIcon;
        private List<ResourceLocation> mTabsBefore = List.of();
        private DisplayItemsGenerator mGenerator = (p, o) -> {};

        public Builder title(Component title) { mTitle = title; return this; }
        public Builder icon(Supplier<ItemStack> icon) { mIcon = icon; return this; }
        public Builder withTabsBefore(ResourceLocation... tabs) { mTabsBefore = List.of(tabs); return this; }
        public Builder displayItems(DisplayItemsGenerator generator) { mGenerator = generator; return this; }
        public CreativeModeTab build() { return new CreativeModeTab(this); }
    }
}
