/*
 * Mixin on TransferHandler.getLimit that lowers the returned limit to the configured cap for plug
 * and point handlers that are not tiered, while the cap setting is on. It runs at RETURN, so the
 * original limit is computed first and then only ever lowered.
 */
package fr.caltelor.fluxnetworksextended.mixin;

import fr.caltelor.fluxnetworksextended.FNEConfig;
import fr.caltelor.fluxnetworksextended.device.ITieredHandler;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import sonar.fluxnetworks.common.connection.TransferHandler;
import sonar.fluxnetworks.common.device.FluxPlugHandler;
import sonar.fluxnetworks.common.device.FluxPointHandler;

/**
 * Caps the limit of basic (non-tiered) plug and point transfer handlers at the configured value
 * when the basic-devices cap is enabled.
 */
@Mixin(value = TransferHandler.class, remap = false)
public abstract class TransferHandlerMixin {

    @Inject(method = "getLimit", at = @At("RETURN"), cancellable = true)
    private void fluxnetworksextended$capBasicDevices(CallbackInfoReturnable<Long> cir) {
        Object self = this;
        // Excludes ITieredHandler so that any tiered handler that is also a plug or point handler
        // keeps its own limit; the cast through Object allows these checks on the real handler.
        if ((self instanceof FluxPlugHandler || self instanceof FluxPointHandler) && !(self instanceof ITieredHandler) && FNEConfig.capBasicDevices()) {
            // Keeps the smaller of the original limit and the configured maximum, so a limit
            // already under the cap is unchanged.
            cir.setReturnValue(Math.min(cir.getReturnValueJ(), FNEConfig.basicMaxLimit()));
        }
    }
}
