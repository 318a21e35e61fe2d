/*
 * Block entity of a tiered Flux Point. The tier comes from its block and drives a
 * TieredPointHandler, and the tier maximum is reported as the highest transfer limit. Unlike the
 * plug, it keeps a single storage wrapper for all sides, created lazily and dropped when
 * capabilities are invalidated. That wrapper accepts no energy and gives none up through the
 * capability. It only reports the handler's buffer and capacity.
 */
package fr.caltelor.fluxnetworksextended.device;

import fr.caltelor.fluxnetworksextended.block.TieredPointBlock;
import fr.caltelor.fluxnetworksextended.registry.FNERegistries;
import fr.caltelor.fluxnetworksextended.tier.FluxTier;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.capabilities.BlockCapability;
import net.neoforged.neoforge.energy.IEnergyStorage;

import sonar.fluxnetworks.api.device.FluxDeviceType;
import sonar.fluxnetworks.api.device.IFluxPoint;
import sonar.fluxnetworks.api.energy.IFNEnergyStorage;
import sonar.fluxnetworks.common.device.TileFluxConnector;

public class TileTieredPoint extends TileFluxConnector implements IFluxPoint {

    private final TieredPointHandler mHandler;

    @Nullable
    private ItemStack mDisplayStack;

    @Nullable
    private EnergyStorage mEnergyCap;

    public TileTieredPoint(@Nonnull BlockPos pos, @Nonnull BlockState state) {
        super(FNERegistries.TIERED_POINT.get(), pos, state);
        // A block state whose block is not a TieredPointBlock falls back to HERCULEAN.
        FluxTier tier = state.getBlock() instanceof TieredPointBlock tiered ? tiered.getTier() : FluxTier.HERCULEAN;
        mHandler = new TieredPointHandler(tier);
    }

    public FluxTier getTier() {
        return mHandler.getTier();
    }

    @Override
    @Nonnull
    public FluxDeviceType getDeviceType() {
        return FluxDeviceType.POINT;
    }

    @Nonnull
    @Override
    public TieredPointHandler getTransferHandler() {
        return mHandler;
    }

    @Nonnull
    @Override
    public ItemStack getDisplayStack() {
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
        // Cleared before the parent invalidates, so the next capability query creates a new
        // wrapper.
        mEnergyCap = null;
        super.invalidateCapabilities();
    }

    @Nullable
    public <T> T getEnergyCapability(BlockCapability<T, Direction> cap, @Nullable Direction side) {
        if (this.isRemoved()) {
            return null;
        }

        // The wrapper is made on the first query after construction or invalidation and then
        // reused.
        if (mEnergyCap == null) {
            mEnergyCap = new EnergyStorage();
        }
        return (T) mEnergyCap;
    }

    /**
     * Energy storage exposed by the point.
     */
    private class EnergyStorage implements IEnergyStorage, IFNEnergyStorage {

        EnergyStorage() {
        }

        @Override
        public int receiveEnergy(int maxReceive, boolean simulate) {
            // Neighbours cannot push energy into a point: both receive methods return 0 and
            // canReceive is false.
            return 0;
        }

        @Override
        public long receiveEnergyL(long maxReceive, boolean simulate) {
            return 0;
        }

        @Override
        public int extractEnergy(int maxExtract, boolean simulate) {
            // Extraction through the capability is refused as well: both extract methods return 0
            // and canExtract is false.
            return 0;
        }

        @Override
        public long extractEnergyL(long maxExtract, boolean simulate) {
            return 0;
        }

        @Override
        public int getEnergyStored() {
            // Clamped to the int range, so a buffer above 2,147,483,647 reports exactly that.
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
            // Reports the larger of buffer and limit: buffer 800 with limit 1,000 reports 1,000.
            return Math.max(mHandler.getBuffer(), mHandler.getLimit());
        }

        @Override
        public boolean canExtract() {
            return false;
        }

        @Override
        public boolean canReceive() {
            return false;
        }
    }
}
