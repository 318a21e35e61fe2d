// Stand-in for Minecraft's BlockEntity.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class BlockEntity {
    private final BlockEntityType<?> mType;
    protected final BlockPos worldPosition;
    private final BlockState mBlockState;
    protected Level level;
    protected boolean remove;

    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        mType = type;
        worldPosition = pos;
        mBlockState = state;
    }

    public BlockEntityType<?> getType() { return mType; }
    public BlockPos getBlockPos() { return worldPosition; }
    public BlockState getBlockState() { return mBlockState; }
    public Level getLevel() { return level; }
    public void setLevel(Level level) { this.level = level; }
    public boolean isRemoved() { return remove; }
    public void setRemoved() { remove = true; }
    /**
     * These three do nothing here, where the game marks the chunk for saving, clears capability
     * caches and reads the stack's components.
     */
    public void setChanged() {}
    public void invalidateCapabilities() {}
    public void applyComponentsFromItemStack(ItemStack stack) {}
}
