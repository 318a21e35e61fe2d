// Stand-in for Mekanism's energy cube block, with a facing.
package mekanism.common;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

public class BlockEnergyCube extends Block implements EntityBlock {
    public BlockEnergyCube() {
        super(Properties.of());
        registerDefaultState(new BlockState(this, Map.of(BlockStateProperties.FACING, Direction.UP)));
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) { return new TileEntityEnergyCube(pos, state); }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        return (l, pos, s, cube) -> ((TileEntityEnergyCube) cube).tick();
    }
}
