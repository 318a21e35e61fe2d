package fr.caltelor.fluxnetworksextended.upgrade;

import fr.caltelor.fluxnetworksextended.block.TieredPlugBlock;
import fr.caltelor.fluxnetworksextended.block.TieredPointBlock;
import fr.caltelor.fluxnetworksextended.registry.FNERegistries;
import fr.caltelor.fluxnetworksextended.tier.FluxTier;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

import sonar.fluxnetworks.common.device.TileFluxDevice;
import sonar.fluxnetworks.register.RegistryBlocks;

/** Upgrades a flux plug or point to a tier by swapping the block and carrying its settings over. */
public final class DeviceUpgrade {
    public enum Result { UPGRADED, NOT_A_DEVICE, WRONG_TIER, ACCESS_DENIED }

    private DeviceUpgrade() {}

    /** 0 for the base plug/point, tier ordinal + 1 for tiered ones, -1 for any other block. */
    public static int rank(BlockState state) {
        Block b = state.getBlock();
        if (b instanceof TieredPlugBlock plug) return plug.getTier().ordinal() + 1;
        if (b instanceof TieredPointBlock point) return point.getTier().ordinal() + 1;
        if (b == RegistryBlocks.FLUX_PLUG.get() || b == RegistryBlocks.FLUX_POINT.get()) return 0;
        return -1;
    }

    /** Does a kit of this tier directly upgrade this block? */
    public static boolean accepts(FluxTier kit, BlockState state) {
        // The kit's ordinal must equal the block's rank. A HERCULEAN kit (0) takes a base plug
        // (rank 0), and a GARGANTUAN kit (1) takes a herculean plug (rank 1). Tiers can't be
        // skipped or lowered.
        return rank(state) == kit.ordinal();
    }

    /** Server-side upgrade that keeps the device's settings. */
    public static Result upgrade(ServerLevel level, BlockPos pos, FluxTier tier, Player player) {
        BlockState state = level.getBlockState(pos);
        // The checks run in this order so the result says why the upgrade failed: not a device,
        // then wrong tier, then no access.
        if (rank(state) < 0 || !(level.getBlockEntity(pos) instanceof TileFluxDevice device))
            return Result.NOT_A_DEVICE;
        if (!accepts(tier, state)) return Result.WRONG_TIER;
        if (!device.canPlayerAccess(player)) return Result.ACCESS_DENIED;
        // Serialize the old tile, replace the block, then read the data back into the new tile.
        CompoundTag data = new CompoundTag();
        // Must happen before setBlock, because the old tile's state is gone once the block is
        // replaced.
        device.writeCustomTag(data, (byte) 1);
        // Forced loading is captured separately and read back with its own tag after the main
        // data.
        boolean forcedLoading = device.isForcedLoading();
        Block newBlock = device.getDeviceType().isPlug() ? FNERegistries.PLUGS.get(tier).get() : FNERegistries.POINTS.get(tier).get();
        // Shared block-state properties keep their values on the new block.
        level.setBlock(pos, copyProperties(state, newBlock.defaultBlockState()), Block.UPDATE_ALL);
        if (level.getBlockEntity(pos) instanceof TileFluxDevice newDevice) {
            newDevice.readCustomTag(data, (byte) 1);
            if (forcedLoading) { // put forced loading back on
                CompoundTag fl = new CompoundTag(); fl.putBoolean("forced_loading", true);
                newDevice.readCustomTag(fl, (byte) 19);
            }
            newDevice.setChanged();
            return Result.UPGRADED;
        }
        // Reached only if the new block has no flux device tile; by then the block has already
        // been swapped.
        return Result.NOT_A_DEVICE;
    }

    /** Copies every property the new block also has; the rest keep their defaults. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static BlockState copyProperties(BlockState from, BlockState to) {
        // Raw types because each property's value type differs.
        for (Property prop : from.getProperties())
            if (to.hasProperty(prop)) to = to.setValue(prop, from.getValue(prop));
        return to;
    }
}
