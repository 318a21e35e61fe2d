/*
 * Mixin on every flux device's getMaxTransferLimit that lowers the returned value for basic plugs
 * and points to the configured cap while the cap setting is on. It runs at RETURN, so it only
 * adjusts the value the original method computed, and other device types keep it as is.
 */
package fr.caltelor.fluxnetworksextended.mixin;

import fr.caltelor.fluxnetworksextended.FNEConfig;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import sonar.fluxnetworks.common.device.TileFluxDevice;
import sonar.fluxnetworks.common.device.TileFluxPlug;
import sonar.fluxnetworks.common.device.TileFluxPoint;

/**
 * Caps the maximum transfer limit of basic plugs and points at the configured value when the
 * basic-devices cap is enabled.
 */
@Mixin(value = TileFluxDevice.class, remap = false)
public abstract class TileFluxDeviceMixin {

    @Inject(method = "getMaxTransferLimit", at = @At("RETURN"), cancellable = true)
    private void fluxnetworksextended$capBasicDevices(CallbackInfoReturnable<Long> cir) {
        // The mixin class is unrelated to TileFluxDevice at compile time, so this is cast through
        // Object for the instanceof checks on the real object.
        Object self = this;
        if ((self instanceof TileFluxPlug || self instanceof TileFluxPoint) && FNEConfig.capBasicDevices()) {
            // Takes the smaller of the two values: a computed 10,000,000,000 with a cap of
            // 1,000,000 gives 1,000,000, while a value already under the cap is kept.
            cir.setReturnValue(Math.min(cir.getReturnValueJ(), FNEConfig.basicMaxLimit()));
        }
    }
}
