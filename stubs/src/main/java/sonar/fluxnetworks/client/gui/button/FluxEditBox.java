// Stand-in for Flux Networks' FluxEditBox: a labelled box with a highest value.
package sonar.fluxnetworks.client.gui.button;

import net.minecraft.client.gui.Font;

public class FluxEditBox {
    private final String mLabel;
    private long mMaxValue = Long.MAX_VALUE;

    private FluxEditBox(String label) { mLabel = label; }

    public static FluxEditBox create(String label, Font font, int x, int y, int width, int height) {
        // The font, position and size are dropped and only the label is kept, unlike the Flux
        // Networks box, which is drawn with them.
        return new FluxEditBox(label);
    }

    public FluxEditBox setMaxValue(long maxValue) {
        mMaxValue = maxValue;
        return this;
    }

    public String getLabel() { return mLabel; }
    public long getMaxValue() { return mMaxValue; }
}
