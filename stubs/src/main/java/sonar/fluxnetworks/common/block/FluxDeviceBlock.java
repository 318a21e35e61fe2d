// Stand-in for Flux Networks' FluxDeviceBlock: its devices tick on the server.
package sonar.fluxnetworks.common.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

import sonar.fluxnetworks.common.device.TileFluxDevice;

public class FluxDeviceBlock extends Block implements EntityBlock {
    public FluxDeviceBlock(Properties properties) { super(properties); }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) { return null; }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        return level.isClientSide ? null : (l, pos, s, entity) -> ((TileFluxDevice) entity).onServerTick();
    }
}
