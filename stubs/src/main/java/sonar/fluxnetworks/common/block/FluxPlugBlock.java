// Stand-in for Flux Networks' basic FluxPlugBlock.
package sonar.fluxnetworks.common.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import sonar.fluxnetworks.common.device.TileFluxPlug;

public class FluxPlugBlock extends FluxConnectorBlock {
    public FluxPlugBlock(Properties properties) { super(properties); }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) { return new TileFluxPlug(pos, state); }
}
