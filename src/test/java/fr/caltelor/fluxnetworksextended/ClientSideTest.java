/*
 * Starts a server once through Launcher and shares its overworld across all tests. Tests place
 * devices at distinct x positions on y 10. They check what a player sees: item tooltips, Jade and
 * The One Probe lines, block and item tints, the Flux device GUI's transfer text and limit box,
 * and the creative tab's order. The helper strings turns mixed readout lists into plain text, so
 * whole lists compare in one assertion. The Jade test switches the shared basic-cap config on and
 * restores it in finally, so the other tests still see it off.
 */
package fr.caltelor.fluxnetworksextended;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import fr.caltelor.fluxnetworksextended.registry.FNERegistries;
import fr.caltelor.fluxnetworksextended.tier.FluxTier;

import java.util.List;

import mcjty.theoneprobe.TheOneProbe;
import mcjty.theoneprobe.api.TextStyleClass;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.common.util.FakePlayerFactory;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import snownee.jade.Jade;
import sonar.fluxnetworks.api.FluxDataComponents;
import sonar.fluxnetworks.api.device.FluxDeviceType;
import sonar.fluxnetworks.api.device.IFluxDevice;
import sonar.fluxnetworks.api.network.SecurityLevel;
import sonar.fluxnetworks.client.FluxColorHandler;
import sonar.fluxnetworks.client.gui.GuiFluxDeviceHome;
import sonar.fluxnetworks.common.connection.FluxNetwork;
import sonar.fluxnetworks.common.connection.FluxNetworkData;
import sonar.fluxnetworks.common.device.TileFluxDevice;
import sonar.fluxnetworks.register.RegistryBlocks;

import standin.Launcher;

/** What a client shows of the mod: tooltips, probe lines, tints, the Flux GUI and the creative tab. */
class ClientSideTest {

    /**
     * Shared by the Jade and probe assertions; the tier's maximum is printed with thousands
     * separators.
     */
    private static final String ULTIMATE_LINE = "Ultimate (max 1,000,000,000,000,000 FE/t)";

    private static ServerLevel level;

    @BeforeAll
    static void start() throws Exception {
        level = Launcher.start().overworld();
    }

    private static List<String> strings(List<?> components) {
        // Probe readouts mix Components with other objects (an ItemStack first), so anything that
        // is not a Component falls back to toString.
        return components.stream().map(c -> c instanceof Component text ? text.getString() : c.toString()).toList();
    }

    private static List<String> tooltip(Item item) {
        // No player is passed; the expected tier and kit lines do not depend on one.
        return strings(new ItemStack(item).getTooltipLines(Item.TooltipContext.EMPTY, null, TooltipFlag.NORMAL));
    }

    /**
     * Callers use x 0, 2, 4, 6 and 8, so devices placed by different tests never replace one
     * another.
     */
    private static TileFluxDevice place(int x, Block block) {
        BlockPos pos = new BlockPos(x, 10, 0);
        level.setBlock(pos, block.defaultBlockState(), Block.UPDATE_ALL);
        return (TileFluxDevice) level.getBlockEntity(pos);
    }

    @Test
    void tooltipsShowTierMaxAndKitTargets() {
        // A tiered item's tooltip is its name, then the tier, then the tier's maximum transfer
        // limit.
        assertEquals(List.of("Ultimate Flux Plug", "Tier: Ultimate", "Max Transfer Limit: 1,000,000,000,000,000 FE/t"),
                tooltip(FNERegistries.PLUGS.get(FluxTier.ULTIMATE).get().asItem()));
        // A kit names the tier below it as its target (Gargantuan kit, Herculean devices) and
        // lists the settings kept before its own tier lines.
        assertEquals(List.of("Gargantuan Upgrade Kit", "Upgrades a Herculean Flux Plug or Herculean Flux Point in place",
                        "Keeps network, owner, name, priority, limit and chunk loading", "Tier: Gargantuan",
                        "Max Transfer Limit: 200,000,000 FE/t"),
                tooltip(FNERegistries.UPGRADE_KITS.get(FluxTier.GARGANTUAN).get()));
    }

    @Test
    void jadeShowsTheTierLineOfTieredAndCappedBasicDevices() {
        assertEquals(List.of(ULTIMATE_LINE),
                strings(Jade.INSTANCE.tooltip(FNERegistries.POINTS.get(FluxTier.ULTIMATE).get().defaultBlockState())));
        // With the cap off a basic plug has no Jade line; with it on it gets a Basic line, while
        // the controller, which is no plug or point, still has none.
        assertEquals(List.of(), strings(Jade.INSTANCE.tooltip(RegistryBlocks.FLUX_PLUG.get().defaultBlockState())));
        FNEConfig.setCapBasicDevices(true);
        try {
            assertEquals(List.of("Basic (max 2,500,000 FE/t)"),
                    strings(Jade.INSTANCE.tooltip(RegistryBlocks.FLUX_PLUG.get().defaultBlockState())));
            assertEquals(List.of(), strings(Jade.INSTANCE.tooltip(RegistryBlocks.FLUX_CONTROLLER.get().defaultBlockState())));
        } finally {
            FNEConfig.setCapBasicDevices(false);
        }
    }

    @Test
    void theOneProbeShowsTheModHeaderAndTierLine() {
        var player = FakePlayerFactory.getMinecraft(level);
        // The plug is put on a real network so the probe's stack can carry a network ID to
        // compare.
        FluxNetwork network = FluxNetworkData.getInstance().createNetwork(player, "probe", 0, SecurityLevel.PUBLIC, "");
        TileFluxDevice plug = place(0, FNERegistries.PLUGS.get(FluxTier.ULTIMATE).get());
        plug.connect(network);
        CompoundTag name = new CompoundTag();
        name.putString("custom_name", "Lab");
        plug.readCustomTag(name, (byte) 19);

        // Element 0 is an ItemStack whose FLUX_CONFIG holds the network ID and custom name; the
        // rest are the text lines: name, mod header, tier line.
        List<Object> readout = TheOneProbe.INSTANCE.probe(player, level, plug.getBlockPos());
        var config = ((ItemStack) readout.get(0)).get(FluxDataComponents.FLUX_CONFIG);
        assertEquals(network.getNetworkID(), config.networkID());
        assertEquals("Lab", config.customName());
        assertEquals(List.of("Ultimate Flux Plug", TextStyleClass.MODNAME + "Flux Networks Extended", ULTIMATE_LINE),
                strings(readout.subList(1, readout.size())));
        // The device's own display stack is left unstamped.
        assertEquals(null, plug.getDisplayStack().get(FluxDataComponents.FLUX_CONFIG));

        TileFluxDevice basic = place(2, RegistryBlocks.FLUX_PLUG.get());
        // A basic plug keeps the Flux Networks header; only elements 1 and 2 are compared, since
        // no tier line follows while the cap is off.
        assertEquals(List.of("Flux Plug", TextStyleClass.MODNAME + "Flux Networks"),
                strings(TheOneProbe.INSTANCE.probe(player, level, basic.getBlockPos()).subList(1, 3)));
    }

    @Test
    void everyTieredBlockAndItemIsTinted() {
        // Six blocks: a plug and a point for each of the three tiers listed in the creative tab
        // test.
        assertEquals(6, FNERegistries.allBlocks().length);
        for (Block block : FNERegistries.allBlocks()) {
            assertSame(FluxColorHandler.INSTANCE, Minecraft.getInstance().blockColors.get(block));
            assertSame(FluxColorHandler.INSTANCE, Minecraft.getInstance().itemColors.get(block.asItem()));
        }
    }

    /**
     * A fixed change and buffer let renderTransfer's text be checked without running a network.
     */
    private static IFluxDevice device(long change, long buffer) {
        return new IFluxDevice() {
            public FluxDeviceType getDeviceType() { return FluxDeviceType.PLUG; }
            public long getTransferChange() { return change; }
            public long getTransferBuffer() { return buffer; }
        };
    }

    @Test
    void transferTextsWiderThanTheScreenAreCompacted() {
        var gui = new GuiFluxDeviceHome(place(4, FNERegistries.PLUGS.get(FluxTier.HERCULEAN).get()));
        // 123,456,789,012,345 is drawn as 123.5T and 98,765,432,109,876 as 98.8T, while -1,000 and
        // 500 keep all their digits and a negative change is still labeled Input.
        gui.renderTransfer(device(123_456_789_012_345L, 98_765_432_109_876L), 0, 0);
        gui.renderTransfer(device(-1_000, 500), 0, 0);
        assertEquals(List.of("Input: 123.5T FE/t", "Buffer: 98.8T FE", "Input: -1,000 FE/t", "Buffer: 500 FE"), gui.getDrawn());
    }

    @Test
    void theLimitBoxOfATieredDeviceStopsAtItsMax() {
        var tiered = new GuiFluxDeviceHome(place(6, FNERegistries.POINTS.get(FluxTier.HERCULEAN).get()));
        tiered.init();
        // Edit box 2 is the limit box: a tiered device labels it "Limit: " and caps it at the
        // tier's maxLimit, a basic one keeps "Transfer Limit: " and Long.MAX_VALUE.
        assertEquals("Limit: ", tiered.getEditBoxes().get(2).getLabel());
        assertEquals(FluxTier.HERCULEAN.maxLimit(), tiered.getEditBoxes().get(2).getMaxValue());
        var basic = new GuiFluxDeviceHome(place(8, RegistryBlocks.FLUX_POINT.get()));
        basic.init();
        assertEquals("Transfer Limit: ", basic.getEditBoxes().get(2).getLabel());
        assertEquals(Long.MAX_VALUE, basic.getEditBoxes().get(2).getMaxValue());
    }

    @Test
    void theCreativeTabFollowsFluxNetworksWithPlugsPointsThenKits() {
        var tab = FNERegistries.CREATIVE_TAB.get();
        ResourceLocation flux = ResourceLocation.parse("fluxnetworks:tab");
        // The tab sorts right after the Flux Networks tab, which must exist in the registry for
        // that ordering to apply.
        assertEquals(List.of(flux), tab.tabsBefore());
        assertNotNull(BuiltInRegistries.CREATIVE_MODE_TAB.get(flux));
        assertSame(FNERegistries.PLUGS.get(FluxTier.ULTIMATE).get().asItem(), tab.getIconItem().getItem());
        // Plugs, then points, then kits, each going Herculean, Gargantuan, Ultimate.
        assertEquals(List.of("herculean_flux_plug", "gargantuan_flux_plug", "ultimate_flux_plug", "herculean_flux_point",
                        "gargantuan_flux_point", "ultimate_flux_point", "herculean_upgrade_kit", "gargantuan_upgrade_kit",
                        "ultimate_upgrade_kit"),
                tab.getDisplayItems().stream().map(stack -> BuiltInRegistries.ITEM.getKey(stack.getItem()).getPath()).toList());
    }
}
