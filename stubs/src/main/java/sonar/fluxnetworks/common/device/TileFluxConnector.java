// Stand-in for Flux Networks' TileFluxConnector: the plugs' and points' base.
package sonar.fluxnetworks.common.device;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public abstract class TileFluxConnector extends TileFluxDevice {
    protected TileFluxConnector(BlockEntityType<?> type, BlockPos pos, BlockState state) { super(type, pos, state); }
}
