// Stand-in for Flux Networks' FluxNetwork: its devices, and the energy its points hand on each tick.
package sonar.fluxnetworks.common.connection;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.GlobalPos;
import net.minecraft.world.entity.player.Player;

import sonar.fluxnetworks.api.network.SecurityLevel;
import sonar.fluxnetworks.common.device.FluxPlugHandler;
import sonar.fluxnetworks.common.device.FluxPointHandler;
import sonar.fluxnetworks.common.device.TileFluxDevice;

public class FluxNetwork {
    public static final FluxNetwork INVALID = new FluxNetwork(-1, "", 0xb2b2b2, null, SecurityLevel.PUBLIC);

    private final int mID;
    private final String mName;
    private final int mColor;
    private final UUID mOwner;
    private final SecurityLevel mSecurity;
    private final Map<GlobalPos, TileFluxDevice> mConnections = new LinkedHashMap<>();
    private final NetworkStatistics mStatistics = new NetworkStatistics();
    private long mBufferLimiter;

    FluxNetwork(int id, String name, int color, UUID owner, SecurityLevel security) {
        mID = id;
        mName = name;
        mColor = color;
        mOwner = owner;
        mSecurity = security;
    }

    public boolean isValid() { return mID > 0; }
    public int getNetworkID() { return mID; }
    public String getNetworkName() { return mName; }
    public int getNetworkColor() { return mColor; }
    public UUID getOwnerUUID() { return mOwner; }
    public long getBufferLimiter() { return mBufferLimiter; }
    public NetworkStatistics getStatistics() { return mStatistics; }
    public TileFluxDevice getConnectionByPos(GlobalPos pos) { return mConnections.get(pos); }

    public boolean canPlayerAccess(Player player) {
        // Only public networks and the owner pass this check, while Flux Networks also admits the
        // network's members and super admins.
        return mSecurity == SecurityLevel.PUBLIC || player.getUUID().equals(mOwner);
    }

    public void addConnection(TileFluxDevice device) { mConnections.put(device.getGlobalPos(), device); }

    public void removeConnection(TileFluxDevice device) { mConnections.remove(device.getGlobalPos(), device); }

    // Before the block entities tick: the points' asks bound what the plugs take in this tick.
    public void onStartServerTick() {
        mBufferLimiter = 0;
        for (TileFluxDevice device : mConnections.values()) {
            if (device.getTransferHandler() instanceof FluxPlugHandler plug) plug.onCycleStart();
            if (device.getTransferHandler() instanceof FluxPointHandler point) mBufferLimiter += point.request(device);
        }
    }

    // After the block entities tick: the points draw from the plugs' buffers.
    public void onEndServerTick() {
        List<FluxPlugHandler> plugs = new ArrayList<>();
        mStatistics.energyInput = 0;
        mStatistics.energyOutput = 0;
        for (TileFluxDevice device : mConnections.values()) {
            if (device.getTransferHandler() instanceof FluxPlugHandler plug) {
                plug.onCycleEnd();
                plugs.add(plug);
                mStatistics.energyInput += plug.getChange();
            }
        }
        // Points are served in the order they connected, while Flux Networks orders plugs and
        // points by their priority.
        for (TileFluxDevice device : mConnections.values())
            if (device.getTransferHandler() instanceof FluxPointHandler point) mStatistics.energyOutput += point.send(device, plugs);
    }
}
