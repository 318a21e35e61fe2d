// Stand-in for Minecraft's TranslatableContents.
package net.minecraft.network.chat.contents;

import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentContents;

public record TranslatableContents(String getKey, Object[] getArgs) implements ComponentContents {
    @Override
    public String resolve() {
        Object[] args = getArgs.clone();
        for (int i = 0; i < args.length; i++) if (args[i] instanceof Component c) args[i] = c.getString();
        // A malformed pattern throws here; Minecraft shows the bare key.
        return String.format(Language.getOrDefault(getKey), args);
    }
}
