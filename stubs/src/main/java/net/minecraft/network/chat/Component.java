// Stand-in for Minecraft's Component: text, translated through the lang files.
package net.minecraft.network.chat;

import net.minecraft.network.chat.contents.TranslatableContents;

public interface Component {
    ComponentContents getContents();

    default String getString() { return getContents().resolve(); }

    static MutableComponent translatable(String key, Object... args) {
        return new MutableComponent(new TranslatableContents(key, args));
    }

    static MutableComponent literal(String text) {
        return new MutableComponent(() -> text);
    }
}
