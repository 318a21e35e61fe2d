package fr.caltelor.fluxnetworksextended.gametest;

import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.common.util.FakePlayerFactory;

import sonar.fluxnetworks.api.network.SecurityLevel;
import sonar.fluxnetworks.common.connection.FluxNetwork;
import sonar.fluxnetworks.common.connection.FluxNetworkData;

/**
 * Finds or creates the Flux network shared by the GameTests.
 */
public final class TestNetworks {

    /**
     * The network lookup matches on this name and the owner. Renaming it makes the next run create
     * a new network instead of reusing the old one.
     */
    private static final String NETWORK_NAME = "Flux Networks Extended GameTest";

    private TestNetworks() {
    }

    /** The fake player that owns the test network and devices. */
    public static ServerPlayer owner(GameTestHelper helper) {
        // The same level-wide fake player is returned on every call, so each test sees the same
        // owner UUID.
        return FakePlayerFactory.getMinecraft(helper.getLevel());
    }

    /**
     * The network named {@link #NETWORK_NAME} owned by {@link #owner}, created if it does not exist yet.
     */
    public static FluxNetwork network(GameTestHelper helper) {
        ServerPlayer owner = owner(helper);
        // An existing network is reused, so repeated runs in one world do not pile up networks.
        for (FluxNetwork network : FluxNetworkData.getAllNetworks()) {
            if (network.getOwnerUUID().equals(owner.getUUID()) && network.getNetworkName().equals(NETWORK_NAME)) {
                return network;
            }
        }
        FluxNetwork network = FluxNetworkData.getInstance().createNetwork(owner, NETWORK_NAME,
                65535, SecurityLevel.PUBLIC, "");
        // If creation fails, the test fails here rather than handing a null network to the caller.
        helper.assertTrue(network != null, "could not create a Flux network");
        return network;
    }
}
