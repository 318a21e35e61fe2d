/*
 * Loads the mekanism mod through the standin.mods property, then creates one public network that
 * both tests share. The transfer test builds two pairs 10 blocks apart. One pair is a creative
 * energy cube filled to Long.MAX_VALUE beside a Herculean plug; the other is an empty cube beside
 * a Herculean point. Over five ticks, it checks that the point never sends more than the default
 * limit in a tick and that the five ticks add up to five full limits. It also checks that the
 * plug's last change times five matches that total.
 */
package fr.caltelor.fluxnetworksextended;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.caltelor.fluxnetworksextended.device.TileTieredPlug;
import fr.caltelor.fluxnetworksextended.device.TileTieredPoint;
import fr.caltelor.fluxnetworksextended.registry.FNERegistries;
import fr.caltelor.fluxnetworksextended.registry.GameRegistries;
import fr.caltelor.fluxnetworksextended.tier.FluxTier;

import mekanism.api.energy.IStrictEnergyHandler;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.neoforged.neoforge.common.util.FakePlayerFactory;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import sonar.fluxnetworks.api.FluxCapabilities;
import sonar.fluxnetworks.api.network.SecurityLevel;
import sonar.fluxnetworks.common.connection.FluxNetwork;
import sonar.fluxnetworks.common.connection.FluxNetworkData;

import standin.Launcher;

/** Energy through a herculean plug and point on one network, with the Mekanism cube as source and receiver. */
class EnergyTransferTest {

    private static MinecraftServer server;
    private static ServerLevel level;
    private static FluxNetwork network;

    @BeforeAll
    static void start() throws Exception {
        // Set before Launcher.start so the Mekanism cube can be looked up by id below.
        System.setProperty("standin.mods", "mekanism");
        server = Launcher.start();
        level = server.overworld();
        network = FluxNetworkData.getInstance().createNetwork(FakePlayerFactory.getMinecraft(level), "test", 0, SecurityLevel.PUBLIC, "");
    }

    private static <T> T place(BlockPos pos, Block block, Class<T> type) {
        level.setBlock(pos, block.defaultBlockState(), Block.UPDATE_ALL);
        return type.cast(level.getBlockEntity(pos));
    }

    @Test
    void energyEnteringAPlugLeavesAPointAtMostItsLimitATick() {
        // Looked up by id through the game registry, since this code names no Mekanism block
        // class.
        Block cube = GameRegistries.block(FluxNetworksExtended.location("mekanism", "creative_energy_cube"));
        BlockPos source = new BlockPos(0, 10, 1);
        // North is toward negative z, so facing north turns the cube's front toward the plug one
        // block north at z 0.
        level.setBlock(source, cube.defaultBlockState().setValue(BlockStateProperties.FACING, Direction.NORTH), Block.UPDATE_ALL);
        ((IStrictEnergyHandler) level.getBlockEntity(source)).setEnergy(0, Long.MAX_VALUE);
        place(new BlockPos(10, 10, 1), cube, IStrictEnergyHandler.class);
        TileTieredPlug plug = place(new BlockPos(0, 10, 0), FNERegistries.PLUGS.get(FluxTier.HERCULEAN).get(), TileTieredPlug.class);
        TileTieredPoint point = place(new BlockPos(10, 10, 0), FNERegistries.POINTS.get(FluxTier.HERCULEAN).get(), TileTieredPoint.class);
        // The && skips the point's connect if the plug's fails; either way the assertion fails.
        assertTrue(plug.connect(network) && point.connect(network));

        long total = 0;
        for (int tick = 0; tick < 5; tick++) {
            Launcher.tick(server);
            // The point's change is negative when it sends energy out, so it is negated to count
            // energy sent.
            long sent = -point.getTransferHandler().getChange();
            assertTrue(sent <= FluxTier.HERCULEAN.defaultLimit(), "sent " + sent + " in one tick");
            total += sent;
        }
        // Each tick is at most L and the sum is 5L, so every tick sent exactly the default limit;
        // with L = 5,000,000 that is 25,000,000.
        assertEquals(5 * FluxTier.HERCULEAN.defaultLimit(), total);
        // The plug's change on the last tick, times five, equals the total, so the plug took in
        // each tick as much as the point sent.
        assertEquals(total, 5 * plug.getTransferHandler().getChange());
    }

    @Test
    void aPlugOffNetworkAcceptsNothing() {
        BlockPos pos = new BlockPos(20, 10, 0);
        place(pos, FNERegistries.PLUGS.get(FluxTier.ULTIMATE).get(), TileTieredPlug.class);
        // The plug is never connected to a network, so its top-face capability refuses energy.
        var energy = level.getCapability(FluxCapabilities.BLOCK, pos, Direction.UP);
        assertFalse(energy.canReceive());
        // Even a real (not simulated) receive of 1000 takes nothing.
        assertEquals(0, energy.receiveEnergyL(1000, false));
    }
}
