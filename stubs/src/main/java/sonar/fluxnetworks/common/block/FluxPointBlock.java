// Stand-in for Flux Networks' basic FluxPointBlock.
package sonar.fluxnetworks.common.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import sonar.fluxnetworks.common.device.TileFluxPoint;

public class FluxPointBlock extends FluxConnectorBlock {
    public FluxPointBlock(Properties properties) { super(properties); }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) { return new TileFluxPoint(pos, state); }
}
