// Stand-in for Flux Networks' basic TileFluxPlug.
package sonar.fluxnetworks.common.device;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

import sonar.fluxnetworks.api.device.FluxDeviceType;
import sonar.fluxnetworks.api.device.IFluxPlug;
import sonar.fluxnetworks.register.RegistryBlocks;

public class TileFluxPlug extends TileFluxConnector implements IFluxPlug {
    private final FluxPlugHandler mHandler = new FluxPlugHandler();

    public TileFluxPlug(BlockPos pos, BlockState state) { super(RegistryBlocks.FLUX_PLUG_ENTITY.get(), pos, state); }

    @Override
    public FluxDeviceType getDeviceType() { return FluxDeviceType.PLUG; }

    @Override
    public FluxPlugHandler getTransferHandler() { return mHandler; }

    @Override
    public ItemStack getDisplayStack() { return new ItemStack(getBlockState().getBlock()); }
}
