/*
 * Game test that pushes a large amount of energy in one tick from one Mekanism creative energy
 * cube to another through an ultimate-tier plug and point on the same test network. It places both
 * cubes and fills the source, places and links the plug and point, then polls the point's
 * last-tick change until it passes Integer.MAX_VALUE. Both devices get a limit of 10^10 before
 * they connect, so the devices' limits do not cap the transfer below the target.
 */
package fr.caltelor.fluxnetworksextended.gametest.mekanism;

import fr.caltelor.fluxnetworksextended.FluxNetworksExtended;
import fr.caltelor.fluxnetworksextended.device.TileTieredPlug;
import fr.caltelor.fluxnetworksextended.device.TileTieredPoint;
import fr.caltelor.fluxnetworksextended.gametest.TestNetworks;
import fr.caltelor.fluxnetworksextended.registry.FNERegistries;
import fr.caltelor.fluxnetworksextended.registry.GameRegistries;
import fr.caltelor.fluxnetworksextended.tier.FluxTier;

import mekanism.api.energy.IStrictEnergyHandler;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;

import sonar.fluxnetworks.common.connection.FluxNetwork;
import sonar.fluxnetworks.common.device.TileFluxDevice;

/**
 * Checks that a Mekanism creative energy cube can push more than {@link Integer#MAX_VALUE} FE in
 * one tick through an ultimate plug and point on the same flux network.
 */
public final class MekanismTransfer {

    /** 10^10, well above {@link Integer#MAX_VALUE}. */
    private static final long LIMIT = 10_000_000_000L;

    /**
     * SOURCE and PLUG differ only by one in z, so the plug touches the source cube. SINK and POINT
     * touch the same way, and both pairs sit four blocks apart in x.
     */
    private static final BlockPos SOURCE = new BlockPos(1, 1, 2);
    private static final BlockPos PLUG = new BlockPos(1, 1, 1);
    private static final BlockPos SINK = new BlockPos(5, 1, 2);
    private static final BlockPos POINT = new BlockPos(5, 1, 3);

    private MekanismTransfer() {
    }

    /**
     * Turns the state to face {@link Direction#NORTH}, whichever facing property it has.
     * Blocks placed with {@link GameTestHelper#setBlock} keep their default facing.
     */
    private static BlockState facingNorth(BlockState state) {
        // FACING is tried before HORIZONTAL_FACING, and the first property the state has is the
        // one set; a state with neither comes back unchanged.
        for (DirectionProperty facing : new DirectionProperty[]{
                BlockStateProperties.FACING, BlockStateProperties.HORIZONTAL_FACING}) {
            if (state.hasProperty(facing)) {
                return state.setValue(facing, Direction.NORTH);
            }
        }
        return state;
    }

    public static void run(GameTestHelper helper) {
        // Looks up the cube block by its id in the mekanism namespace, the same block for both
        // source and sink.
        Block cube = GameRegistries.block(FluxNetworksExtended.location("mekanism", "creative_energy_cube"));

        for (BlockPos pos : new BlockPos[]{SOURCE, SINK}) {
            helper.setBlock(pos, facingNorth(cube.defaultBlockState()));
            // Copies the components of a fresh cube item stack onto each placed block entity.
            helper.getBlockEntity(pos).applyComponentsFromItemStack(new ItemStack(cube));
        }

        BlockEntity source = helper.getBlockEntity(SOURCE);
        // Fails the test with a readable message before the cast below could throw.
        helper.assertTrue(source instanceof IStrictEnergyHandler,
                "no Mekanism energy handler on " + cube);
        // Fill the source cube.
        ((IStrictEnergyHandler) source).setEnergy(0, Long.MAX_VALUE);

        // Both devices are the ultimate tier, and their block entities are cast to the tiered
        // device classes.
        helper.setBlock(PLUG, FNERegistries.PLUGS.get(FluxTier.ULTIMATE).get());
        helper.setBlock(POINT, FNERegistries.POINTS.get(FluxTier.ULTIMATE).get());
        TileTieredPlug plug = (TileTieredPlug) helper.getBlockEntity(PLUG);
        TileTieredPoint point = (TileTieredPoint) helper.getBlockEntity(POINT);
        FluxNetwork network = TestNetworks.network(helper);

        for (TileFluxDevice device : new TileFluxDevice[]{plug, point}) {
            device.getTransferHandler().setLimit(LIMIT);
            // A device that fails to connect fails the test at once.
            helper.assertTrue(device.connect(network),
                    "could not connect " + device + " to the network");
        }

        // Succeeds as soon as the point sends more than Integer.MAX_VALUE in a single tick.
        helper.succeedWhen(() -> {
            // The point's change is negative when it sends, so it is negated; a change of
            // -3,000,000,000 gives sent = 3,000,000,000, above 2,147,483,647, and the check
            // passes. succeedWhen reruns this check each tick until it passes or the test times
            // out.
            long sent = -point.getTransferHandler().getChange();
            helper.assertTrue(sent > Integer.MAX_VALUE,
                    "the point sent " + sent + " FE in the last tick (plug received "
                            + plug.getTransferHandler().getChange() + ", network limiter "
                            + network.getBufferLimiter() + ")");
            FluxNetworksExtended.LOGGER.info("Mekanism through Flux Networks: {} FE in one tick", sent);
        });
    }
}
