// Stand-in for Flux Networks' FluxColorHandler: a device is tinted with its network's colour.
package sonar.fluxnetworks.client;

import net.minecraft.client.color.block.BlockColor;
import net.minecraft.client.color.item.ItemColor;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import sonar.fluxnetworks.api.FluxDataComponents;
import sonar.fluxnetworks.common.connection.FluxNetworkData;
import sonar.fluxnetworks.common.data.FluxDeviceConfigComponent;
import sonar.fluxnetworks.common.device.TileFluxDevice;

public enum FluxColorHandler implements BlockColor, ItemColor {
    INSTANCE;

    @Override
    public int getColor(BlockState state, Level level, BlockPos pos, int tintIndex) {
        if (tintIndex == 0 && level != null && level.getBlockEntity(pos) instanceof TileFluxDevice device)
            return device.getNetwork().getNetworkColor();
        return -1;
    }

    @Override
    public int getColor(ItemStack stack, int tintIndex) {
        FluxDeviceConfigComponent config = stack.getOrDefault(FluxDataComponents.FLUX_CONFIG, FluxDeviceConfigComponent.EMPTY);
        return tintIndex == 0 ? FluxNetworkData.getNetwork(config.networkID()).getNetworkColor() : -1;
    }
}
