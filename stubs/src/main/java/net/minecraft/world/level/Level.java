// Stand-in for Minecraft's Level: blocks and block entities by position.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.capabilities.BlockCapability;

public class Level {
    public static final ResourceKey<Level> OVERWORLD =
            ResourceKey.create(ResourceKey.createRegistryKey("dimension"), ResourceLocation.parse("overworld"));

    public final boolean isClientSide;
    private final Map<BlockPos, BlockState> mBlocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> mBlockEntities = new LinkedHashMap<>();

    public Level(boolean clientSide) { isClientSide = clientSide; }

    public ResourceKey<Level> dimension() { return OVERWORLD; }

    public BlockState getBlockState(BlockPos pos) { return mBlocks.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }

    public BlockEntity getBlockEntity(BlockPos pos) { return mBlockEntities.get(pos); }

    // Replacing a block removes its block entity; a block that has one gets a new one.
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        // Drops the block entity even when only a property of the same block changes, where the
        // game keeps it; flags are ignored and no neighbours are updated.
        BlockEntity old = mBlockEntities.remove(pos);
        if (old != null) old.setRemoved();
        mBlocks.put(pos, state);
        if (state.getBlock() instanceof EntityBlock block) {
            BlockEntity entity = block.newBlockEntity(pos, state);
            if (entity != null) {
                entity.setLevel(this);
                mBlockEntities.put(pos, entity);
            }
        }
        // Always true, where the game returns false when nothing changed.
        return true;
    }

    public void removeBlock(BlockPos pos) { setBlock(pos, Blocks.AIR.defaultBlockState(), 3); }

    public Iterable<BlockPos> blockPositions() { return new ArrayList<>(mBlocks.keySet()); }

    /**
     * Plays nothing.
     */
    public void playSound(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {}

    public <T, C> T getCapability(BlockCapability<T, C> capability, BlockPos pos, C context) {
        return capability.getCapability(getBlockEntity(pos), context);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void tickBlockEntities() {
        for (BlockEntity entity : new ArrayList<>(mBlockEntities.values())) {
            if (entity.isRemoved()) continue;
            BlockEntityTicker ticker = ((EntityBlock) entity.getBlockState().getBlock())
                    .getTicker(this, entity.getBlockState(), entity.getType());
            if (ticker != null) ticker.tick(this, entity.getBlockPos(), entity.getBlockState(), entity);
        }
    }
}
