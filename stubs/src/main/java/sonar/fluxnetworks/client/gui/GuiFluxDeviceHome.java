// Stand-in for Flux Networks' device home screen: its name, priority and transfer limit boxes.
package sonar.fluxnetworks.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;

import sonar.fluxnetworks.api.FluxTranslate;
import sonar.fluxnetworks.client.gui.basic.GuiFluxCore;
import sonar.fluxnetworks.client.gui.button.FluxEditBox;
import sonar.fluxnetworks.common.device.TileFluxDevice;

public class GuiFluxDeviceHome extends GuiFluxCore {
    private final TileFluxDevice mDevice;
    private final List<FluxEditBox> mEditBoxes = new ArrayList<>();

    public GuiFluxDeviceHome(TileFluxDevice device) { mDevice = device; }

    public TileFluxDevice getDevice() { return mDevice; }

    public List<FluxEditBox> getEditBoxes() { return mEditBoxes; }

    public void init() {
        Font font = Minecraft.getInstance().font;
        mEditBoxes.add(FluxEditBox.create(FluxTranslate.NAME.get() + ": ", font, 20, 40, 136, 12));
        mEditBoxes.add(FluxEditBox.create(FluxTranslate.PRIORITY.get() + ": ", font, 20, 56, 136, 12));
        mEditBoxes.add(FluxEditBox.create(FluxTranslate.TRANSFER_LIMIT.get() + ": ", font, 20, 72, 136, 12)
                .setMaxValue(Long.MAX_VALUE));
    }
}
