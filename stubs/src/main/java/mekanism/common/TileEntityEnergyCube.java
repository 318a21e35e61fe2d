// Stand-in for Mekanism's energy cube: pushes out of its facing side, and takes any energy offered.
package mekanism.common;

import mekanism.api.energy.IStrictEnergyHandler;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

import sonar.fluxnetworks.api.FluxCapabilities;
import sonar.fluxnetworks.api.energy.IFNEnergyStorage;

public class TileEntityEnergyCube extends BlockEntity implements IStrictEnergyHandler, IFNEnergyStorage {
    private long mEnergy;

    public TileEntityEnergyCube(BlockPos pos, BlockState state) { super(Mekanism.ENERGY_CUBE.get(), pos, state); }

    /**
     * The container index is ignored.
     */
    @Override
    public void setEnergy(int container, long energy) { mEnergy = energy; }

    void tick() {
        Direction facing = getBlockState().getValue(BlockStateProperties.FACING);
        IFNEnergyStorage target = level.getCapability(FluxCapabilities.BLOCK, worldPosition.relative(facing), facing.getOpposite());
        // Stored energy falls by what the target accepts, whereas Mekanism's creative cube never
        // runs empty.
        if (mEnergy > 0 && target != null) mEnergy -= target.receiveEnergyL(mEnergy, false);
    }

    // A creative cube voids what it is given.
    @Override
    public long receiveEnergyL(long maxReceive, boolean simulate) { return maxReceive; }

    @Override
    public long extractEnergyL(long maxExtract, boolean simulate) { return 0; }

    @Override
    public long getEnergyStoredL() { return mEnergy; }

    @Override
    public long getMaxEnergyStoredL() { return Long.MAX_VALUE; }

    @Override
    public boolean canExtract() { return false; }

    @Override
    public boolean canReceive() { return true; }
}
