// Stand-in for Flux Networks' FluxNetworkData: the networks of the running game.
package sonar.fluxnetworks.common.connection;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.entity.player.Player;

import sonar.fluxnetworks.api.network.SecurityLevel;

public final class FluxNetworkData {
    private static final FluxNetworkData INSTANCE = new FluxNetworkData();
    private final Map<Integer, FluxNetwork> mNetworks = new LinkedHashMap<>();

    public static FluxNetworkData getInstance() { return INSTANCE; }

    public static Collection<FluxNetwork> getAllNetworks() { return INSTANCE.mNetworks.values(); }

    public static FluxNetwork getNetwork(int id) { return INSTANCE.mNetworks.getOrDefault(id, FluxNetwork.INVALID); }

    public FluxNetwork createNetwork(Player owner, String name, int color, SecurityLevel security, String password) {
        // The password is dropped here, while Flux Networks stores it with the network.
        FluxNetwork network = new FluxNetwork(mNetworks.size() + 1, name, color, owner.getUUID(), security);
        mNetworks.put(network.getNetworkID(), network);
        return network;
    }
}
