// Stand-in for Minecraft's MutableComponent.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private final ComponentContents mContents;
    private ChatFormatting mStyle;

    MutableComponent(ComponentContents contents) { mContents = contents; }

    /**
     * Keeps only the last formatting; Minecraft merges each into the existing style.
     */
    public MutableComponent withStyle(ChatFormatting style) {
        mStyle = style;
        return this;
    }

    public ChatFormatting getStyle() { return mStyle; }

    @Override
    public ComponentContents getContents() { return mContents; }

    @Override
    public String toString() { return getString(); }
}
