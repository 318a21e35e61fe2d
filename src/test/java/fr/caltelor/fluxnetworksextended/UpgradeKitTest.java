/*
 * Shares one server, one fake-player owner, and the single position POS, where each test places a
 * fresh block. The helper use puts a new kit of the given tier in the player's main hand and calls
 * onItemUseFirst as a click on the top face of POS. It passes the stack out through a one-element
 * array so the test can check its count afterwards. placeBasicPlug puts a basic plug owned by
 * owner at POS and connects it to a new network with the given security. The tests cover a denied
 * player, a wrong tier, a creative player, a block that is not a device, and a client-side level.
 */
package fr.caltelor.fluxnetworksextended;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import fr.caltelor.fluxnetworksextended.registry.FNERegistries;
import fr.caltelor.fluxnetworksextended.tier.FluxTier;
import fr.caltelor.fluxnetworksextended.upgrade.UpgradeKitItem;

import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.util.FakePlayerFactory;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import sonar.fluxnetworks.api.FluxTranslate;
import sonar.fluxnetworks.api.network.SecurityLevel;
import sonar.fluxnetworks.common.device.TileFluxDevice;
import sonar.fluxnetworks.register.RegistryBlocks;

import standin.Launcher;

/** The kit's answers that the GameTests leave out. */
class UpgradeKitTest {

    /**
     * Every test reuses this position; each one places its own block there first.
     */
    private static final BlockPos POS = new BlockPos(0, 10, 0);

    private static ServerLevel level;
    private static ServerPlayer owner;

    @BeforeAll
    static void start() throws Exception {
        level = Launcher.start().overworld();
        owner = FakePlayerFactory.getMinecraft(level);
    }

    /**
     * A new stack is made on each call, so the array hands it back for the caller to check its
     * count.
     */
    private static InteractionResult use(Player player, FluxTier tier, ItemStack[] kit) {
        kit[0] = new ItemStack(FNERegistries.UPGRADE_KITS.get(tier).get());
        player.setItemInHand(InteractionHand.MAIN_HAND, kit[0]);
        // The click is at the block's center on its top face, not from inside the block.
        var hit = new BlockHitResult(Vec3.atCenterOf(POS), Direction.UP, POS, false);
        return ((UpgradeKitItem) kit[0].getItem()).onItemUseFirst(kit[0], new UseOnContext(player, InteractionHand.MAIN_HAND, hit));
    }

    /**
     * Taking a Level lets the client test build the same plug on a client-side level.
     */
    private static void placeBasicPlug(Level world, SecurityLevel security) {
        world.setBlock(POS, RegistryBlocks.FLUX_PLUG.get().defaultBlockState(), Block.UPDATE_ALL);
        TileFluxDevice device = (TileFluxDevice) world.getBlockEntity(POS);
        device.setOwnerUUID(owner.getUUID());
        // Each call creates a new network, named after its security level.
        device.connect(sonar.fluxnetworks.common.connection.FluxNetworkData.getInstance()
                .createNetwork(owner, security.name(), 0, security, ""));
    }

    @Test
    void aPlayerWithoutAccessIsDenied() {
        placeBasicPlug(level, SecurityLevel.PRIVATE);
        // A random UUID is neither the owner nor a member of the private network, so access is
        // refused.
        ServerPlayer stranger = new ServerPlayer(level, UUID.randomUUID());
        ItemStack[] kit = new ItemStack[1];
        assertEquals(InteractionResult.FAIL, use(stranger, FluxTier.HERCULEAN, kit));
        assertEquals(FluxTranslate.ACCESS_DENIED.getString(), stranger.getLastMessage().getString());
        // On denial the kit is not used up and the block stays a basic plug.
        assertEquals(1, kit[0].getCount());
        assertSame(RegistryBlocks.FLUX_PLUG.get(), level.getBlockState(POS).getBlock());
    }

    @Test
    void aWrongTierIsToldInRed() {
        placeBasicPlug(level, SecurityLevel.PUBLIC);
        ItemStack[] kit = new ItemStack[1];
        // A basic device takes only the Herculean kit, so a Gargantuan kit fails with a message
        // naming both tiers.
        assertEquals(InteractionResult.FAIL, use(owner, FluxTier.GARGANTUAN, kit));
        var message = (MutableComponent) owner.getLastMessage();
        assertEquals("This kit upgrades a Herculean device, not a Basic one", message.getString());
        assertEquals(ChatFormatting.RED, message.getStyle());
        assertEquals(1, kit[0].getCount());
    }

    @Test
    void aCreativePlayerKeepsTheKit() {
        placeBasicPlug(level, SecurityLevel.PUBLIC);
        ItemStack[] kit = new ItemStack[1];
        // instabuild is the creative ability; it is reset in finally because owner is shared by
        // every test.
        owner.getAbilities().instabuild = true;
        try {
            assertEquals(InteractionResult.SUCCESS, use(owner, FluxTier.HERCULEAN, kit));
        } finally {
            owner.getAbilities().instabuild = false;
        }
        // In creative the kit keeps its count of 1 while the block is still upgraded and the
        // player is told.
        assertEquals(1, kit[0].getCount());
        assertSame(FNERegistries.PLUGS.get(FluxTier.HERCULEAN).get(), level.getBlockState(POS).getBlock());
        assertEquals("Upgraded to Herculean Flux Plug", owner.getLastMessage().getString());
    }

    @Test
    void aBlockThatIsNoDeviceIsLeftToItsOwnUse() {
        level.setBlock(POS, Blocks.STONE.defaultBlockState(), Block.UPDATE_ALL);
        // PASS leaves the click to the stone block's own handling.
        assertEquals(InteractionResult.PASS, use(owner, FluxTier.HERCULEAN, new ItemStack[1]));
    }

    @Test
    void theClientOnlyAnswers() {
        // Level(true) builds a client-side level, on which the kit only gives its answer.
        Level client = new Level(true);
        placeBasicPlug(client, SecurityLevel.PUBLIC);
        Player player = new Player(client, owner.getUUID());
        ItemStack[] kit = new ItemStack[1];
        // The right tier answers SUCCESS and a wrong one FAIL, yet the block stays a basic plug;
        // the count checked is that of the second kit, still 1.
        assertEquals(InteractionResult.SUCCESS, use(player, FluxTier.HERCULEAN, kit));
        assertEquals(InteractionResult.FAIL, use(player, FluxTier.ULTIMATE, kit));
        assertEquals(1, kit[0].getCount());
        assertSame(RegistryBlocks.FLUX_PLUG.get(), client.getBlockState(POS).getBlock());
    }
}
