// Stand-in for Flux Networks' FluxUtils: its text helpers.
package sonar.fluxnetworks.common.util;

import java.util.Locale;

import sonar.fluxnetworks.api.device.IFluxDevice;
import sonar.fluxnetworks.api.energy.EnergyType;

public final class FluxUtils {
    public static String getTransferInfo(IFluxDevice device, EnergyType type) {
        return (device.getDeviceType().isPlug() ? "Input: " : "Output: ") + type.getUsage(device.getTransferChange());
    }

    public static String compact(long value, String suffix) {
        if (value < 1000) return value + " " + suffix;
        double shown = value;
        int unit = -1;
        while (shown >= 1000 && unit < 5) {
            shown /= 1000;
            unit++;
        }
        return String.format(Locale.ROOT, "%.1f%c %s", shown, "KMGTPE".charAt(unit), suffix);
    }
}
