/*
 * Mixin into Flux Networks' One Probe display override that replaces the standard header for
 * upgraded devices only. For such a device it copies the display stack, writes the current network
 * id and custom name into its config component, and shows the stack's icon and label with this
 * mod's name. It then returns true at the head of the method, so the original header code is
 * skipped; every other block goes through the original method unchanged.
 */
package fr.caltelor.fluxnetworksextended.mixin;

import fr.caltelor.fluxnetworksextended.upgrade.DeviceUpgrade;

import mcjty.theoneprobe.api.IProbeHitData;
import mcjty.theoneprobe.api.IProbeInfo;
import mcjty.theoneprobe.api.ProbeMode;
import mcjty.theoneprobe.api.TextStyleClass;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import sonar.fluxnetworks.api.FluxDataComponents;
import sonar.fluxnetworks.common.data.FluxDeviceConfigComponent;
import sonar.fluxnetworks.common.device.TileFluxDevice;
import sonar.fluxnetworks.common.integration.TOPIntegration;

/**
 * For upgraded devices, replaces TOP's standard header with the device's display stack, stamped
 * with its current network and custom name, under this mod's name.
 */
@Mixin(value = TOPIntegration.FluxDeviceDisplayOverride.class, remap = false)
public abstract class TOPDisplayOverrideMixin {

    /**
     * The injection is cancellable at HEAD, so setting a return value below skips the rest of the
     * original method.
     */
    @Inject(method = "overrideStandardInfo", at = @At("HEAD"), cancellable = true)
    private void fluxnetworksextended$modName(ProbeMode mode, IProbeInfo info,
                                              Player player, Level world,
                                              BlockState state, IProbeHitData data,
                                              CallbackInfoReturnable<Boolean> cir) {
        // Acts only when the rank is above zero and the block entity at the probed position is a
        // flux device.
        if (DeviceUpgrade.rank(state) > 0 && world.getBlockEntity(data.getPos()) instanceof TileFluxDevice device) {
            // Works on a copy, so setting the component below leaves the device's own display
            // stack untouched.
            ItemStack stack = device.getDisplayStack().copy();
            // Falls back to FluxDeviceConfigComponent.EMPTY when the stack has no config, so
            // withNetworkAndName always has a value to work on.
            FluxDeviceConfigComponent config = stack.getOrDefault(FluxDataComponents.FLUX_CONFIG, FluxDeviceConfigComponent.EMPTY);
            stack.set(FluxDataComponents.FLUX_CONFIG, config.withNetworkAndName(device.getNetworkID(), device.getCustomName()));
            // Lays out a row with the item icon, then a column with the item label and the mod
            // name in TOP's mod-name style.
            info.horizontal().item(stack).vertical().itemLabel(stack)
                    .text(Component.literal(TextStyleClass.MODNAME + "Flux Networks Extended"));
            cir.setReturnValue(true);
        }
    }
}
