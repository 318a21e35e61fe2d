/*
 * Block entity of a tiered Flux Plug. The tier comes from its block and drives a
 * TieredPlugHandler, whose tier maximum is reported as the device's highest transfer limit.
 * Neighbours see one receive-only energy storage per side, created on demand and cached in an
 * EnumMap. The cache is cleared whenever capabilities are invalidated. Received energy is handed
 * to the handler together with the network's buffer limiter, but only while the network is valid.
 */
package fr.caltelor.fluxnetworksextended.device;

import fr.caltelor.fluxnetworksextended.block.TieredPlugBlock;
import fr.caltelor.fluxnetworksextended.registry.FNERegistries;
import fr.caltelor.fluxnetworksextended.tier.FluxTier;

import java.util.EnumMap;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.capabilities.BlockCapability;
import net.neoforged.neoforge.energy.IEnergyStorage;

import sonar.fluxnetworks.api.device.FluxDeviceType;
import sonar.fluxnetworks.api.device.IFluxPlug;
import sonar.fluxnetworks.api.energy.IFNEnergyStorage;
import sonar.fluxnetworks.common.device.TileFluxConnector;

public class TileTieredPlug extends TileFluxConnector implements IFluxPlug {

    /**
     * Created in the constructor after super(...), so the tier is already known when the handler
     * seeds its default limit.
     */
    private final TieredPlugHandler mHandler;

    @Nullable
    private ItemStack mDisplayStack;

    private final Map<Direction, EnergyStorage> mEnergyStorage = new EnumMap<>(Direction.class);

    public TileTieredPlug(@Nonnull BlockPos pos, @Nonnull BlockState state) {
        super(FNERegistries.TIERED_PLUG.get(), pos, state);
        // A block state whose block is not a TieredPlugBlock falls back to HERCULEAN.
        FluxTier tier = state.getBlock() instanceof TieredPlugBlock tiered ? tiered.getTier() : FluxTier.HERCULEAN;
        mHandler = new TieredPlugHandler(tier);
    }

    public FluxTier getTier() {
        return mHandler.getTier();
    }

    @Override
    @Nonnull
    public FluxDeviceType getDeviceType() {
        return FluxDeviceType.PLUG;
    }

    @Nonnull
    @Override
    public TieredPlugHandler getTransferHandler() {
        return mHandler;
    }

    @Nonnull
    @Override
    public ItemStack getDisplayStack() {
        // Built lazily from the current block on first use and then reused.
        if (mDisplayStack == null) {
            mDisplayStack = new ItemStack(getBlockState().getBlock());
        }
        return mDisplayStack;
    }

    /**
     * The highest limit this device accepts, which is its tier's maximum.
     */
    @Override
    public long getMaxTransferLimit() {
        return getTier().maxLimit();
    }

    @Override
    public void invalidateCapabilities() {
        // Drops the cached per-side wrappers before the parent invalidates, so later queries build
        // fresh ones.
        mEnergyStorage.clear();
        super.invalidateCapabilities();
    }

    @Nullable
    public <T> T getEnergyCapability(BlockCapability<T, Direction> cap, @Nullable Direction side) {
        if (this.isRemoved()) {
            return null;
        }
        // A null side maps to DOWN, so unsided queries share DOWN's wrapper. The cast is
        // unchecked: the wrapper is an IEnergyStorage and IFNEnergyStorage whatever T the caller
        // asks for.
        return (T) mEnergyStorage.computeIfAbsent(side != null ? side : Direction.DOWN, EnergyStorage::new);
    }

    /**
     * Energy storage exposed by the plug.
     */
    private class EnergyStorage implements IEnergyStorage, IFNEnergyStorage {

        private final Direction mSide;

        EnergyStorage(Direction side) {
            mSide = side;
        }

        @Override
        public int receiveEnergy(int maxReceive, boolean simulate) {
            // Routes through the long path and narrows its result to int.
            return (int) receiveEnergyL(maxReceive, simulate);
        }

        @Override
        public long receiveEnergyL(long maxReceive, boolean simulate) {
            // With no valid network, nothing is accepted and 0 is returned, even when simulating.
            if (getNetwork().isValid()) {
                return mHandler.receive(maxReceive, mSide, simulate, getNetwork().getBufferLimiter());
            }
            return 0;
        }

        @Override
        public int extractEnergy(int maxExtract, boolean simulate) {
            // The plug only takes energy in, so both extract methods return 0 and canExtract is
            // false.
            return 0;
        }

        @Override
        public long extractEnergyL(long maxExtract, boolean simulate) {
            return 0;
        }

        @Override
        public int getEnergyStored() {
            // Clamped to the int range: a buffer of 3,000,000,000 reports 2,147,483,647.
            return (int) Math.min(getEnergyStoredL(), Integer.MAX_VALUE);
        }

        @Override
        public int getMaxEnergyStored() {
            return (int) Math.min(getMaxEnergyStoredL(), Integer.MAX_VALUE);
        }

        @Override
        public long getEnergyStoredL() {
            return mHandler.getBuffer();
        }

        @Override
        public long getMaxEnergyStoredL() {
            // Capacity is the larger of buffer and limit, so the stored amount never exceeds it.
            // For example, buffer 500 with limit 200 reports 500, and buffer 0 with limit 200
            // reports 200.
            return Math.max(mHandler.getBuffer(), mHandler.getLimit());
        }

        @Override
        public boolean canExtract() {
            return false;
        }

        @Override
        public boolean canReceive() {
            // Matches the guard in receiveEnergyL, so callers see "cannot receive" exactly when a
            // receive would return 0.
            return getNetwork().isValid();
        }
    }
}
