/*
 * Changes call arguments inside the device home screen's init, reading the device through the
 * screen's getDevice. The value passed to the edit box's setMaxValue is capped at the device's
 * maximum transfer limit. When the device's transfer handler is an ITieredHandler, the label given
 * to the third edit box is replaced with a shorter translated one.
 */
package fr.caltelor.fluxnetworksextended.mixin.client;

import fr.caltelor.fluxnetworksextended.device.ITieredHandler;

import net.minecraft.network.chat.Component;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

import sonar.fluxnetworks.client.gui.GuiFluxDeviceHome;

/**
 * Bounds the transfer-limit entry and shortens its header for tiered devices.
 */
@Mixin(value = GuiFluxDeviceHome.class, remap = false)
public abstract class GuiFluxDeviceHomeMixin
{
    /**
     * No ordinal is set, so every setMaxValue call in init is adjusted; the single long argument
     * is the one changed.
     */
    @ModifyArg(method = "init",
            at = @At(value = "INVOKE",
                     target = "Lsonar/fluxnetworks/client/gui/button/FluxEditBox;" +
                             "setMaxValue(J)Lsonar/fluxnetworks/client/gui/button/FluxEditBox;"),
            require = 0)
    private long fluxnetworksextended$boundLimitField(long max)
    {
        // Keeps the lower bound: a requested maximum of 1000 with a device limit of 500 becomes
        // 500. The cast through Object lets the mixin reach the target class's methods.
        return Math.min(max, ((GuiFluxDeviceHome) (Object) this).getDevice().getMaxTransferLimit());
    }

    /**
     * ordinal = 2 selects the third matching create call in init, and index 0 is its label string.
     */
    @ModifyArg(method = "init", index = 0,
            at = @At(value = "INVOKE", ordinal = 2,
                     target = "Lsonar/fluxnetworks/client/gui/button/FluxEditBox;" +
                             "create(Ljava/lang/String;Lnet/minecraft/client/gui/Font;" +
                             "IIII)Lsonar/fluxnetworks/client/gui/button/FluxEditBox;"),
            require = 0)
    private String fluxnetworksextended$shortLimitLabel(String label)
    {
        // Devices without a tiered handler keep the label they were given; tiered ones get the
        // translated text followed by ": ".
        return ((GuiFluxDeviceHome) (Object) this).getDevice().getTransferHandler() instanceof ITieredHandler
                ? Component.translatable("gui.fluxnetworksextended.limit").getString() + ": " : label;
    }
}
