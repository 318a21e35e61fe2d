// Stand-in for Flux Networks' FluxPointHandler: hands energy from the plugs to the receivers beside the point.
package sonar.fluxnetworks.common.device;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.capabilities.Capabilities;

import sonar.fluxnetworks.api.FluxCapabilities;
import sonar.fluxnetworks.common.connection.TransferHandler;

public class FluxPointHandler extends TransferHandler {
    private long mRequest;

    public long request(TileFluxDevice device) {
        mRequest = push(device, getLimit(), true);
        return mRequest;
    }

    public long send(TileFluxDevice device, List<FluxPlugHandler> plugs) {
        long drawn = 0;
        for (FluxPlugHandler plug : plugs) drawn += plug.extract(mRequest - drawn);
        long sent = push(device, drawn, false);
        mChange = -sent;
        return sent;
    }

    // The long Flux capability first, else the int FE one; other flux devices are no receivers.
    private static long push(TileFluxDevice device, long amount, boolean simulate) {
        Level level = device.getLevel();
        long moved = 0;
        for (Direction side : Direction.values()) {
            BlockPos pos = device.getBlockPos().relative(side);
            if (moved >= amount || level.getBlockEntity(pos) instanceof TileFluxDevice) continue;
            var flux = level.getCapability(FluxCapabilities.BLOCK, pos, side.getOpposite());
            var fe = level.getCapability(Capabilities.EnergyStorage.BLOCK, pos, side.getOpposite());
            if (flux != null) moved += flux.receiveEnergyL(amount - moved, simulate);
            else if (fe != null) moved += fe.receiveEnergy((int) Math.min(amount - moved, Integer.MAX_VALUE), simulate);
        }
        return moved;
    }
}
