// Stand-in for Flux Networks' basic TileFluxPoint.
package sonar.fluxnetworks.common.device;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

import sonar.fluxnetworks.api.device.FluxDeviceType;
import sonar.fluxnetworks.api.device.IFluxPoint;
import sonar.fluxnetworks.register.RegistryBlocks;

public class TileFluxPoint extends TileFluxConnector implements IFluxPoint {
    private final FluxPointHandler mHandler = new FluxPointHandler();

    public TileFluxPoint(BlockPos pos, BlockState state) { super(RegistryBlocks.FLUX_POINT_ENTITY.get(), pos, state); }

    @Override
    public FluxDeviceType getDeviceType() { return FluxDeviceType.POINT; }

    @Override
    public FluxPointHandler getTransferHandler() { return mHandler; }

    @Override
    public ItemStack getDisplayStack() { return new ItemStack(getBlockState().getBlock()); }
}
