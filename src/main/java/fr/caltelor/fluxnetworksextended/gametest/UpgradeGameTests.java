/*
 * Places a basic plug and point in the shared test network with a custom name, priority, limit and
 * forced loading, then applies an upgrade kit of each tier in turn through a tick-based GameTest
 * sequence. After each step the test checks the new block, the tier of its transfer handler, and
 * that its network, owner and settings are kept. It also checks that the Ultimate kit is refused
 * both before any upgrade and after the last one. Two-tick idles are inserted before each
 * connection check so the devices are back in the network first. Every kit use goes through use(),
 * which puts the kit in the fake owner's main hand and empties the hand afterwards.
 */
package fr.caltelor.fluxnetworksextended.gametest;

import fr.caltelor.fluxnetworksextended.device.ITieredHandler;
import fr.caltelor.fluxnetworksextended.registry.FNERegistries;
import fr.caltelor.fluxnetworksextended.tier.FluxTier;
import fr.caltelor.fluxnetworksextended.upgrade.UpgradeKitItem;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.gametest.framework.GameTest;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.gametest.GameTestHolder;
import net.neoforged.neoforge.gametest.PrefixGameTestTemplate;

import sonar.fluxnetworks.FluxConfig;
import sonar.fluxnetworks.common.connection.FluxNetwork;
import sonar.fluxnetworks.common.device.TileFluxDevice;
import sonar.fluxnetworks.register.RegistryBlocks;

/**
 * Upgrade kits on devices connected to a network.
 */
@GameTestHolder("fluxnetworksextended")
@PrefixGameTestTemplate(false)
public class UpgradeGameTests {

    /**
     * The plug and point sit two blocks apart on x. Because name(pos) uses the x coordinate, the
     * two devices get different custom names.
     */
    private static final BlockPos PLUG = new BlockPos(1, 1, 1);
    private static final BlockPos POINT = new BlockPos(3, 1, 1);

    /**
     * Distinctive values that each upgrade must carry over; upgrade() compares the raw priority
     * and raw limit against them.
     */
    private static final int PRIORITY = 7;
    private static final long LIMIT = 123_456L;

    /**
     * A plug and a point are upgraded through every tier in turn: after each step the device is the expected
     * block and keeps its network, owner, custom name, priority, limit and chunk loading.
     */
    @GameTest(template = "empty_large", timeoutTicks = 100)
    public static void upgradeKitsKeepNetworkAndSettings(GameTestHelper helper) {
        // Owner and network come from TestNetworks, so the network is reused if it already exists
        // and created otherwise.
        Player owner = TestNetworks.owner(helper);
        FluxNetwork network = TestNetworks.network(helper);
        place(helper, PLUG, RegistryBlocks.FLUX_PLUG.get(), owner, network);
        place(helper, POINT, RegistryBlocks.FLUX_POINT.get(), owner, network);

        // Waits two ticks after placement before the first connection check and rejection test
        // run.
        var sequence = helper.startSequence().thenIdle(2);
        sequence.thenExecute(() -> {
            for (BlockPos pos : new BlockPos[]{PLUG, POINT}) {
                checkConnected(helper, pos, network);
                // the Ultimate kit is rejected on a basic device
                checkRejected(helper, pos, FluxTier.ULTIMATE, owner);
            }
        });

        // The loop only builds the sequence; the lambdas run later, each with its own tier. Every
        // kit is used on the block produced by the previous step, so each tier in
        // FluxTier.values() order must be a valid upgrade from the one before, or the SUCCESS
        // assertion fails.
        for (FluxTier tier : FluxTier.values()) {
            sequence.thenExecute(() -> {
                upgrade(helper, PLUG, tier, owner, network, FNERegistries.PLUGS.get(tier).get());
                upgrade(helper, POINT, tier, owner, network, FNERegistries.POINTS.get(tier).get());
            });
            // wait for the upgraded devices to be back in the network
            sequence.thenIdle(2)
                    .thenExecute(() -> {
                        checkConnected(helper, PLUG, network);
                        checkConnected(helper, POINT, network);
                    });
        }

        sequence.thenExecute(() -> {
            for (BlockPos pos : new BlockPos[]{PLUG, POINT}) {
                // the Ultimate kit is also rejected on an Ultimate device
                checkRejected(helper, pos, FluxTier.ULTIMATE, owner);

                // switch forced loading off again
                CompoundTag settings = new CompoundTag();
                settings.putBoolean("forced_loading", false);
                // Uses the same readCustomTag call and flag as place(), but with only
                // forced_loading in the tag.
                device(helper, pos).readCustomTag(settings, (byte) 19);
            }
        }).thenSucceed();
    }

    /** Puts a device in {@code network}, with the settings a kit has to keep. */
    private static void place(GameTestHelper helper, BlockPos pos, Block block, Player owner, FluxNetwork network) {
        helper.setBlock(pos, block);
        TileFluxDevice device = device(helper, pos);
        // The owner is set before connect so the device belongs to the network owner when it
        // joins.
        device.setOwnerUUID(owner.getUUID());
        helper.assertTrue(device.connect(network), "could not connect " + device + " to the network");

        CompoundTag settings = new CompoundTag();
        settings.putString("custom_name", name(pos));
        settings.putInt("priority", PRIORITY);
        settings.putLong("limit", LIMIT);
        settings.putBoolean("forced_loading", true);
        // These settings are the ones upgrade() later checks on the replaced block entity.
        device.readCustomTag(settings, (byte) 19);
    }

    /** Uses a {@code tier} upgrade kit on the device at {@code pos}, and checks what is kept. */
    private static void upgrade(GameTestHelper helper, BlockPos pos, FluxTier tier, Player owner,
                                FluxNetwork network, Block expected) {
        // A new single-item stack is built for each use, so consumption can be checked with
        // isEmpty.
        ItemStack kit = new ItemStack(FNERegistries.UPGRADE_KITS.get(tier).get());
        var result = use(helper, pos, kit, owner);
        helper.assertTrue(result == InteractionResult.SUCCESS, tier + " kit on " + pos + " gave " + result);
        helper.assertTrue(kit.isEmpty(), tier + " kit not consumed");
        helper.assertBlock(pos, b -> b == expected, "expected " + expected);

        TileFluxDevice device = device(helper, pos);
        // Used only to name the device in failure messages.
        String name = device.getDisplayStack().getHoverName().getString();
        helper.assertTrue(device.getTransferHandler() instanceof ITieredHandler handler
                        && handler.getTier() == tier,
                name + " does not have the " + tier + " transfer handler");
        helper.assertTrue(device.getNetworkID() == network.getNetworkID(), name + " lost its network");
        helper.assertTrue(owner.getUUID().equals(device.getOwnerUUID()), name + " lost its owner");
        helper.assertTrue(name(pos).equals(device.getCustomName()),
                name + " lost its name: " + device.getCustomName());
        helper.assertTrue(device.getRawPriority() == PRIORITY, name + " lost its priority: " + device.getRawPriority());
        helper.assertTrue(device.getRawLimit() == LIMIT, name + " lost its limit: " + device.getRawLimit());
        // place() set forced loading to true, but the expected value is
        // FluxConfig.enableChunkLoading, so with chunk loading disabled in the config the upgraded
        // device is expected to report false.
        helper.assertTrue(device.isForcedLoading() == FluxConfig.enableChunkLoading,
                name + " chunk loading " + device.isForcedLoading() + ", config " + FluxConfig.enableChunkLoading);
    }

    /**
     * An upgrade kit used on a device it cannot upgrade: the use fails, the kit is not consumed and the
     * block is unchanged.
     */
    private static void checkRejected(GameTestHelper helper, BlockPos pos, FluxTier tier, Player owner) {
        // The block is recorded before the use so the check below can confirm nothing changed.
        Block before = helper.getBlockState(pos).getBlock();
        ItemStack kit = new ItemStack(FNERegistries.UPGRADE_KITS.get(tier).get());
        var result = use(helper, pos, kit, owner);
        helper.assertTrue(result == InteractionResult.FAIL, tier + " kit on " + before + " gave " + result);
        // A count of 1 means the stack was not shrunk by the refused use.
        helper.assertTrue(kit.getCount() == 1, tier + " kit consumed on " + before);
        helper.assertBlock(pos, b -> b == before, "the " + tier + " kit changed " + before);
    }

    private static void checkConnected(GameTestHelper helper, BlockPos pos, FluxNetwork network) {
        TileFluxDevice device = device(helper, pos);
        // Compared by identity, so after an upgrade the new block entity, not the old one, must be
        // the connection registered at this global position.
        helper.assertTrue(network.getConnectionByPos(device.getGlobalPos()) == device,
                device + " is not the network connection at " + pos + ": "
                        + network.getConnectionByPos(device.getGlobalPos()));
    }

    /** Uses the kit on the top face of the block at {@code pos} through {@link UpgradeKitItem#onItemUseFirst}. */
    private static InteractionResult use(GameTestHelper helper, BlockPos pos, ItemStack kit, Player player) {
        // UseOnContext built from a player and hand takes its item from that hand, so the kit must
        // be in hand before the context is created.
        player.setItemInHand(InteractionHand.MAIN_HAND, kit);
        BlockPos absolute = helper.absolutePos(pos);
        // Targets the center of the block's top face, in world coordinates.
        var hit = new BlockHitResult(Vec3.atCenterOf(absolute), Direction.UP, absolute, false);
        var context = new UseOnContext(player, InteractionHand.MAIN_HAND, hit);
        try {
            // onItemUseFirst is called directly instead of going through the normal interaction
            // path; the finally block then empties the fake player's hand so the stack is not left
            // there for the next use.
            return ((UpgradeKitItem) kit.getItem()).onItemUseFirst(kit, context);
        } finally {
            // empty the player's hand again
            player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        }
    }

    private static TileFluxDevice device(GameTestHelper helper, BlockPos pos) {
        // Asserts on the type before casting, so a missing device fails the test with its position
        // instead of throwing a ClassCastException.
        helper.assertTrue(helper.getBlockEntity(pos) instanceof TileFluxDevice, "no Flux device at " + pos);
        return (TileFluxDevice) helper.getBlockEntity(pos);
    }

    private static String name(BlockPos pos) {
        // For example, PLUG at (1, 1, 1) gives "FNE 1" and POINT gives "FNE 3".
        return "FNE " + pos.getX();
    }
}
