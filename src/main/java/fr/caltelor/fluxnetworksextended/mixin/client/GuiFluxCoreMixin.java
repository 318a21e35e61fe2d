/*
 * Swaps two text lookups inside the flux GUI's transfer rendering so that, when the full text
 * measured with the client font would exceed a fixed pixel width, the numbers are shown in compact
 * form. The transfer line is rebuilt by replacing only its usage substring, while the buffer value
 * is compacted outright after being measured behind the longer of two translated labels. Both
 * redirects share a helper that handles the sign before calling the library compactor, and require
 * = 0 keeps mixin loading going if a target call is not found.
 */
package fr.caltelor.fluxnetworksextended.mixin.client;

import net.minecraft.client.Minecraft;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

import sonar.fluxnetworks.api.FluxTranslate;
import sonar.fluxnetworks.api.device.IFluxDevice;
import sonar.fluxnetworks.api.energy.EnergyType;
import sonar.fluxnetworks.client.gui.basic.GuiFluxCore;
import sonar.fluxnetworks.common.util.FluxUtils;

/**
 * Compacts the transfer usage and buffer text when it would be wider than 130px.
 */
@Mixin(value = GuiFluxCore.class, remap = false)
public abstract class GuiFluxCoreMixin
{
    /**
     * Pixel limit; text measuring at or below it is returned unchanged.
     */
    @Unique
    private static final int fluxnetworksextended$MAX_WIDTH = 130;

    @Redirect(method = "renderTransfer",
            at = @At(value = "INVOKE",
                     target = "Lsonar/fluxnetworks/common/util/FluxUtils;" +
                             "getTransferInfo(Lsonar/fluxnetworks/api/device/IFluxDevice;" +
                             "Lsonar/fluxnetworks/api/energy/EnergyType;)Ljava/lang/String;"),
            require = 0)
    private String fluxnetworksextended$compactTransfer(IFluxDevice device, EnergyType type)
    {
        String full = FluxUtils.getTransferInfo(device, type);
        // Text that already fits is returned as is, so compacting happens only when needed.
        if (Minecraft.getInstance().font.width(full) <= fluxnetworksextended$MAX_WIDTH)
            return full;
        // Only the usage part is rebuilt: String.replace leaves the text untouched if
        // getUsage(change) does not appear in it verbatim.
        long change = device.getTransferChange();
        return full.replace(type.getUsage(change),
                fluxnetworksextended$compact(change, type.getUsageSuffix()));
    }

    @Redirect(method = "renderTransfer",
            at = @At(value = "INVOKE",
                     target = "Lsonar/fluxnetworks/api/energy/EnergyType;getStorage(J)Ljava/lang/String;"),
            require = 0)
    private String fluxnetworksextended$compactBuffer(EnergyType type, long storage)
    {
        String full = type.getStorage(storage);
        // Picks whichever translated label has more characters, so the width test uses the longer
        // prefix in front of the value.
        String label = FluxTranslate.BUFFER.get().length() > FluxTranslate.ENERGY.get().length()
                ? FluxTranslate.BUFFER.get() : FluxTranslate.ENERGY.get();
        if (Minecraft.getInstance().font.width(label + ": " + full) <= fluxnetworksextended$MAX_WIDTH)
            return full;
        return fluxnetworksextended$compact(storage, type.getStorageSuffix());
    }

    @Unique
    private static String fluxnetworksextended$compact(long value, String suffix)
    {
        // Math.abs(Long.MIN_VALUE) is still negative, so that one value is clamped to
        // Long.MAX_VALUE; for example -1500 gives a magnitude of 1500.
        long magnitude = value == Long.MIN_VALUE ? Long.MAX_VALUE : Math.abs(value);
        // The sign is put back here because the compactor only ever receives a non-negative
        // magnitude.
        return (value < 0L ? "-" : "") + FluxUtils.compact(magnitude, suffix);
    }
}
