// Stand-in for Flux Networks' One Probe integration: its header for flux devices.
package sonar.fluxnetworks.common.integration;

import java.util.function.Function;

import mcjty.theoneprobe.api.IBlockDisplayOverride;
import mcjty.theoneprobe.api.IProbeHitData;
import mcjty.theoneprobe.api.IProbeInfo;
import mcjty.theoneprobe.api.ITheOneProbe;
import mcjty.theoneprobe.api.ProbeMode;
import mcjty.theoneprobe.api.TextStyleClass;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import sonar.fluxnetworks.common.device.TileFluxDevice;

public class TOPIntegration implements Function<ITheOneProbe, Void> {
    @Override
    public Void apply(ITheOneProbe probe) {
        probe.registerBlockDisplayOverride(new FluxDeviceDisplayOverride());
        return null;
    }

    public static class FluxDeviceDisplayOverride implements IBlockDisplayOverride {
        @Override
        public boolean overrideStandardInfo(ProbeMode mode, IProbeInfo info, Player player, Level world,
                                            BlockState state, IProbeHitData data) {
            if (world.getBlockEntity(data.getPos()) instanceof TileFluxDevice device) {
                ItemStack stack = device.getDisplayStack();
                info.horizontal().item(stack).vertical().itemLabel(stack)
                        .text(Component.literal(TextStyleClass.MODNAME + "Flux Networks"));
                return true;
            }
            return false;
        }
    }
}
