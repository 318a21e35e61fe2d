// Stand-in for Flux Networks' FluxTranslate: its translated texts.
package sonar.fluxnetworks.api;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentContents;
import net.minecraft.network.chat.contents.TranslatableContents;

public final class FluxTranslate implements Component {
    public static final FluxTranslate ACCESS_DENIED = new FluxTranslate("info.fluxnetworks.access_denied");
    public static final FluxTranslate BUFFER = new FluxTranslate("gui.fluxnetworks.buffer");
    public static final FluxTranslate ENERGY = new FluxTranslate("gui.fluxnetworks.energy");
    public static final FluxTranslate NAME = new FluxTranslate("gui.fluxnetworks.name");
    public static final FluxTranslate PRIORITY = new FluxTranslate("gui.fluxnetworks.priority");
    public static final FluxTranslate TRANSFER_LIMIT = new FluxTranslate("gui.fluxnetworks.transfer_limit");

    private final String mKey;

    private FluxTranslate(String key) { mKey = key; }

    public String get() { return getString(); }

    @Override
    public ComponentContents getContents() { return new TranslatableContents(mKey, new Object[0]); }
}
