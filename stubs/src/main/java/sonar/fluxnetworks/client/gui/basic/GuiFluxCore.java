// Stand-in for Flux Networks' GuiFluxCore: keeps the texts it would draw.
package sonar.fluxnetworks.client.gui.basic;

import java.util.ArrayList;
import java.util.List;

import sonar.fluxnetworks.api.FluxTranslate;
import sonar.fluxnetworks.api.device.FluxDeviceType;
import sonar.fluxnetworks.api.device.IFluxDevice;
import sonar.fluxnetworks.api.energy.EnergyType;
import sonar.fluxnetworks.common.util.FluxUtils;

/**
 * Unlike Flux Networks' real screens, which draw, this only records text lines in mDrawn.
 */
public abstract class GuiFluxCore {
    protected final List<String> mDrawn = new ArrayList<>();

    public void renderTransfer(IFluxDevice device, int x, int y) {
        EnergyType type = EnergyType.FE;
        mDrawn.add(FluxUtils.getTransferInfo(device, type));
        FluxTranslate label = device.getDeviceType() == FluxDeviceType.STORAGE ? FluxTranslate.ENERGY : FluxTranslate.BUFFER;
        mDrawn.add(label.get() + ": " + type.getStorage(device.getTransferBuffer()));
    }

    public List<String> getDrawn() { return mDrawn; }
}
