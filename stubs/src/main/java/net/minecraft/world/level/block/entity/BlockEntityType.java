// Stand-in for Minecraft's BlockEntityType.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public final class BlockEntityType<T extends BlockEntity> {
    private final BlockEntitySupplier<? extends T> mFactory;

    private BlockEntityType(BlockEntitySupplier<? extends T> factory) { mFactory = factory; }

    public T create(BlockPos pos, BlockState state) { return mFactory.create(pos, state); }

    public interface BlockEntitySupplier<T extends BlockEntity> {
        T create(BlockPos pos, BlockState state);
    }

    public static final class Builder<T extends BlockEntity> {
        private final BlockEntitySupplier<? extends T> mFactory;

        private Builder(BlockEntitySupplier<? extends T> factory) { mFactory = factory; }

        /**
         * Ignores the blocks, which the game's builder keeps to check which blocks may hold the
         * type.
         */
        public static <T extends BlockEntity> Builder<T> of(BlockEntitySupplier<? extends T> factory, Block... blocks) {
            return new Builder<>(factory);
        }

        // The argument is the data fixer type, which the stand-in has no use for.
        public BlockEntityType<T> build(Object dataType) { return new BlockEntityType<>(mFactory); }
    }
}
