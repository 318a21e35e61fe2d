/*
 * Game test that builds two lanes, each a filled creative cube feeding a plug and a point feeding
 * an empty cube, all on one network with every device's limit disabled. After sixty ticks it takes
 * one snapshot of the network limiter, the network statistics and each lane's plug and point
 * changes, logs it, and checks the values. A negative limiter or statistic means a long wrapped
 * past its maximum, and a lane whose plug or point moved nothing counts as stopped. The plug and
 * point blocks are parameters, so the same layout can test different device types.
 */
package fr.caltelor.fluxnetworksextended.gametest.mekanism;

import fr.caltelor.fluxnetworksextended.FluxNetworksExtended;
import fr.caltelor.fluxnetworksextended.gametest.TestNetworks;
import fr.caltelor.fluxnetworksextended.registry.GameRegistries;

import mekanism.api.energy.IStrictEnergyHandler;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;

import sonar.fluxnetworks.common.connection.FluxNetwork;
import sonar.fluxnetworks.common.device.TileFluxDevice;

/**
 * Runs two Mekanism lanes through plugs and points with the limit disabled, and checks that every
 * lane keeps flowing and that neither the network limiter nor the network statistics overflow.
 */
public final class MekanismUnlimited {

    /** Each lane: source cube, plug, sink cube, point. */
    private static final BlockPos[][] LANES = {
        {new BlockPos(1, 1, 2), new BlockPos(1, 1, 1), new BlockPos(1, 1, 5), new BlockPos(1, 1, 6)},
        {new BlockPos(5, 1, 2), new BlockPos(5, 1, 1), new BlockPos(5, 1, 5), new BlockPos(5, 1, 6)}
    };

    private MekanismUnlimited() {
    }

    /** Same {@code facingNorth} as {@link MekanismTransfer}. */
    private static BlockState facingNorth(BlockState state) {
        for (DirectionProperty facing : new DirectionProperty[]{
                BlockStateProperties.FACING, BlockStateProperties.HORIZONTAL_FACING}) {
            if (state.hasProperty(facing)) {
                return state.setValue(facing, Direction.NORTH);
            }
        }
        return state;
    }

    /**
     * Places a cube facing north and copies an item stack's components onto its block entity. When
     * fill is set and the block entity is a Mekanism energy handler, it also fills container 0;
     * otherwise the fill is skipped without error.
     */
    private static void placeCube(GameTestHelper helper, Block cube, BlockPos pos, boolean fill) {
        helper.setBlock(pos, facingNorth(cube.defaultBlockState()));
        helper.getBlockEntity(pos).applyComponentsFromItemStack(new ItemStack(cube));
        if (fill && helper.getBlockEntity(pos) instanceof IStrictEnergyHandler handler) {
            handler.setEnergy(0, Long.MAX_VALUE);
        }
    }

    /**
     * The caller picks which plug and point blocks are placed; the block entities are then cast to
     * TileFluxDevice.
     */
    public static void run(GameTestHelper helper, Block plug, Block point) {
        Block cube = GameRegistries.block(FluxNetworksExtended.location("mekanism", "creative_energy_cube"));
        FluxNetwork network = TestNetworks.network(helper);

        // Both arrays are indexed like LANES, so plugs[i] and points[i] belong to lane i.
        TileFluxDevice[] points = new TileFluxDevice[LANES.length];
        TileFluxDevice[] plugs = new TileFluxDevice[LANES.length];

        for (int i = 0; i < LANES.length; i++) {
            BlockPos[] lane = LANES[i];
            // Index 0 is the filled source and index 2 the empty sink; indexes 1 and 3 are the
            // plug and point next to them.
            placeCube(helper, cube, lane[0], true);
            placeCube(helper, cube, lane[2], false);
            helper.setBlock(lane[1], plug);
            helper.setBlock(lane[3], point);

            plugs[i] = (TileFluxDevice) helper.getBlockEntity(lane[1]);
            points[i] = (TileFluxDevice) helper.getBlockEntity(lane[3]);
            for (TileFluxDevice device : new TileFluxDevice[]{plugs[i], points[i]}) {
                // Disables each device's limit instead of setting one, so each device runs with no
                // limit at all.
                device.getTransferHandler().setDisableLimit(true);
                helper.assertTrue(device.connect(network),
                        "could not connect " + device + " to the network");
            }
        }

        // Let the network run for sixty ticks before checking its state.
        helper.runAfterDelay(60, () -> {
            // Builds the readout before any assertion, so every failure message carries the same
            // snapshot.
            StringBuilder state = new StringBuilder("limiter " + network.getBufferLimiter()
                    + ", statistics in " + network.getStatistics().energyInput
                    + " out " + network.getStatistics().energyOutput);
            boolean flowing = true;
            for (int i = 0; i < LANES.length; i++) {
                // A point's change is negative when it sends and a plug's is positive when it
                // receives, so both values should be positive on a working lane.
                long sent = -points[i].getTransferHandler().getChange();
                long received = plugs[i].getTransferHandler().getChange();
                state.append(", lane ").append(i + 1)
                        .append(" plug +").append(received)
                        .append(" point -").append(sent);
                // One lane where either value is zero or negative clears flowing for the whole
                // test.
                flowing &= sent > 0 && received > 0;
            }
            FluxNetworksExtended.LOGGER.info("Unlimited Mekanism lanes: {}", state);

            // A long that overflows wraps to a negative value, so a negative limiter means an
            // overflow.
            helper.assertTrue(network.getBufferLimiter() >= 0,
                    "the network limiter overflowed: " + state);
            helper.assertTrue(flowing, "a lane stopped: " + state);
            helper.assertTrue(network.getStatistics().energyInput >= 0
                            && network.getStatistics().energyOutput >= 0,
                    "the network statistics overflowed: " + state);
            // Reached only if all three assertions pass; any failed one throws and fails the test
            // first.
            helper.succeed();
        });
    }
}
