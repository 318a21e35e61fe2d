/*
 * GameTests that place each tiered plug and point at one fixed spot in an empty structure and
 * check its device type, tier, limit rules and energy capabilities on every side. They also check
 * how the global capBasicDevices setting affects the basic Flux Networks plug and point and the
 * probe line. A last test checks which recipe and loot table ids are loaded, depending on whether
 * Mekanism is present. Each placement replaces the block at the same position, so only one device
 * exists at a time. Tests that change capBasicDevices save it first and put it back in a finally
 * block, so a failed assertion does not leave the changed value behind for later tests.
 */
package fr.caltelor.fluxnetworksextended.gametest;

import fr.caltelor.fluxnetworksextended.FNEConfig;
import fr.caltelor.fluxnetworksextended.FluxNetworksExtended;
import fr.caltelor.fluxnetworksextended.block.TierTooltip;
import fr.caltelor.fluxnetworksextended.device.TileTieredPlug;
import fr.caltelor.fluxnetworksextended.device.TileTieredPoint;
import fr.caltelor.fluxnetworksextended.registry.FNERegistries;
import fr.caltelor.fluxnetworksextended.tier.FluxTier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.gametest.framework.GameTest;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.storage.loot.LootTable;
import net.neoforged.fml.ModList;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.gametest.GameTestHolder;
import net.neoforged.neoforge.gametest.PrefixGameTestTemplate;

import sonar.fluxnetworks.api.FluxCapabilities;
import sonar.fluxnetworks.api.device.FluxDeviceType;
import sonar.fluxnetworks.common.connection.TransferHandler;
import sonar.fluxnetworks.common.device.TileFluxConnector;
import sonar.fluxnetworks.common.device.TileFluxDevice;
import sonar.fluxnetworks.register.RegistryBlocks;

/**
 * The placed tiered devices: tier, cap, energy capabilities, probe line and data files.
 */
@GameTestHolder("fluxnetworksextended")
@PrefixGameTestTemplate(false)
public class TierGameTests {

    /**
     * Structure-relative position used by every placement in this class, and by
     * checkEnergyCapabilities for its lookups; each place() call overwrites whatever device was
     * here before.
     */
    private static final BlockPos POS = new BlockPos(0, 1, 0);

    /**
     * Every placed tiered device: device type, tier, limit cap and energy capabilities.
     */
    @GameTest(template = "empty")
    public static void tieredDevicesAreCappedByTheirTier(GameTestHelper helper) {
        // For each tier, the plug is placed and fully checked before the point replaces it at the
        // same position, so the plug checks must come first.
        for (FluxTier tier : FluxTier.values()) {
            TileTieredPlug plug = place(helper, FNERegistries.PLUGS.get(tier).get(), TileTieredPlug.class);
            helper.assertTrue(plug.getDeviceType() == FluxDeviceType.PLUG, tier + " plug is not a PLUG");
            helper.assertTrue(plug.getTier() == tier, tier + " plug has tier " + plug.getTier());
            // checkLimits changes the handler's limit and Disable Limit flag; that is harmless
            // here because the device is replaced by the next placement.
            checkLimits(helper, tier, "plug", plug.getTransferHandler());
            checkEnergyCapabilities(helper, tier + " plug", plug);

            TileTieredPoint point = place(helper, FNERegistries.POINTS.get(tier).get(), TileTieredPoint.class);
            helper.assertTrue(point.getDeviceType() == FluxDeviceType.POINT, tier + " point is not a POINT");
            helper.assertTrue(point.getTier() == tier, tier + " point has tier " + point.getTier());
            checkLimits(helper, tier, "point", point.getTransferHandler());
            checkEnergyCapabilities(helper, tier + " point", point);
        }
        helper.succeed();
    }

    /**
     * {@link FNEConfig#capBasicDevices} caps the limit and max transfer limit of the basic plug and point
     * only when enabled, and never caps the tiered devices.
     */
    @GameTest(template = "empty")
    public static void basicDevicesAreCappedOnlyWhenEnabled(GameTestHelper helper) {
        // Saved so the finally block can restore the global setting even when an assertion throws
        // partway through the loop.
        boolean previous = FNEConfig.capBasicDevices();
        try {
            for (Block block : new Block[]{RegistryBlocks.FLUX_PLUG.get(), RegistryBlocks.FLUX_POINT.get()}) {
                TileFluxDevice basic = place(helper, block, TileFluxDevice.class);
                TransferHandler handler = basic.getTransferHandler();
                // with Disable Limit on, the limit is the cap itself
                handler.setDisableLimit(true);
                // With the setting off, the basic device is expected to report Long.MAX_VALUE for
                // both the effective limit and the max transfer limit, that is, no cap at all.
                FNEConfig.setCapBasicDevices(false);
                helper.assertTrue(handler.getLimit() == Long.MAX_VALUE,
                        block + ": capped at " + handler.getLimit() + " with capBasicDevices off");
                helper.assertTrue(basic.getMaxTransferLimit() == Long.MAX_VALUE,
                        block + ": max transfer limit " + basic.getMaxTransferLimit() + " with capBasicDevices off");

                // The same handler is not re-placed, so the assertions below expect the basic cap
                // to be read from FNEConfig at query time, not fixed when the device was placed.
                FNEConfig.setCapBasicDevices(true);
                helper.assertTrue(handler.getLimit() == FNEConfig.basicMaxLimit(),
                        block + ": limit " + handler.getLimit() + ", expected the basic cap " + FNEConfig.basicMaxLimit());
                helper.assertTrue(basic.getMaxTransferLimit() == FNEConfig.basicMaxLimit(),
                        block + ": max transfer limit " + basic.getMaxTransferLimit() + ", expected the basic cap");
            }

            // the basic cap has nothing to do with the tiered gear
            TileTieredPlug ultimate = place(helper, FNERegistries.PLUGS.get(FluxTier.ULTIMATE).get(), TileTieredPlug.class);
            // capBasicDevices is still true from the loop above, so this checks that a tiered
            // device with Disable Limit on reaches its tier maximum and not the basic cap.
            ultimate.getTransferHandler().setDisableLimit(true);
            helper.assertTrue(ultimate.getTransferHandler().getLimit() == FluxTier.ULTIMATE.maxLimit(),
                    "ultimate plug capped at " + ultimate.getTransferHandler().getLimit() + " by the basic cap");
        } finally {
            FNEConfig.setCapBasicDevices(previous);
        }
        helper.succeed();
    }

    /**
     * The probe line, with and without {@link FNEConfig#capBasicDevices}.
     */
    @GameTest(template = "empty")
    public static void probeLineShowsTierAndBasicCap(GameTestHelper helper) {
        // Only default block states are queried here, so no block is placed in this test.
        for (FluxTier tier : FluxTier.values()) {
            for (Block block : new Block[]{FNERegistries.PLUGS.get(tier).get(), FNERegistries.POINTS.get(tier).get()}) {
                Component line = TierTooltip.probeLine(block.defaultBlockState());
                // the tier name is checked by its translation key
                helper.assertTrue(line != null
                                && line.getContents() instanceof TranslatableContents contents
                                && contents.getArgs().length == 2
                                && contents.getArgs()[0] instanceof Component name
                                && name.getContents() instanceof TranslatableContents tierName
                                && tierName.getKey().equals("tier.fluxnetworksextended." + tier.id()),
                        block + ": probe line " + line);
            }
        }

        // a basic device only has a probe line with capBasicDevices on,
        // and the Flux Controller never has one
        boolean previous = FNEConfig.capBasicDevices();
        // The Flux Controller check sits after the finally block because it expects no probe line
        // whatever the setting is.
        try {
            FNEConfig.setCapBasicDevices(false);
            // The off case is checked on the basic plug and the on case on the basic point, so
            // each block covers one of the two settings.
            helper.assertTrue(TierTooltip.probeLine(RegistryBlocks.FLUX_PLUG.get().defaultBlockState()) == null,
                    "probe line on a basic plug with capBasicDevices off");
            FNEConfig.setCapBasicDevices(true);
            helper.assertTrue(TierTooltip.probeLine(RegistryBlocks.FLUX_POINT.get().defaultBlockState()) != null,
                    "no probe line on a basic point with capBasicDevices on");
        } finally {
            FNEConfig.setCapBasicDevices(previous);
        }
        helper.assertTrue(TierTooltip.probeLine(RegistryBlocks.FLUX_CONTROLLER.get().defaultBlockState()) == null,
                "probe line on a Flux Controller");

        helper.succeed();
    }

    /**
     * Every tier's device and upgrade kit recipes are loaded in their Mekanism or non-Mekanism variant only,
     * along with the device wipe recipes and loot tables.
     */
    @GameTest(template = "empty")
    public static void recipesAndLootTablesAreLoaded(GameTestHelper helper) {
        for (FluxTier tier : FluxTier.values()) {
            for (String device : new String[]{"plug", "point"}) {
                // For example, a tier whose id() is "x" gives "x_flux_plug", which is checked as
                // recipes "x_flux_plug" or "x_flux_plug_mekanism", "wipe_x_flux_plug", and loot
                // table "blocks/x_flux_plug".
                String name = tier.id() + "_flux_" + device;
                checkMekanismVariant(helper, name);

                helper.assertTrue(hasRecipe(helper, "wipe_" + name), "missing recipe wipe_" + name);

                LootTable loot = lootTable(helper, FluxNetworksExtended.location("blocks/" + name));
                // A loot table key that is not loaded resolves to LootTable.EMPTY, so comparing by
                // identity detects a missing file.
                helper.assertTrue(loot != LootTable.EMPTY, "missing loot table blocks/" + name);
            }
            checkMekanismVariant(helper, tier.id() + "_upgrade_kit");
        }
        helper.succeed();
    }

    /** Only the recipe variant matching whether Mekanism is loaded is present. */
    private static void checkMekanismVariant(GameTestHelper helper, String name) {
        // With Mekanism loaded and name "x_upgrade_kit", loaded is "x_upgrade_kit_mekanism" and
        // skipped is "x_upgrade_kit". Without Mekanism the two values swap, so exactly one variant
        // must be present.
        boolean mekanism = ModList.get().isLoaded("mekanism");
        String loaded = mekanism ? name + "_mekanism" : name;
        String skipped = mekanism ? name : name + "_mekanism";
        helper.assertTrue(hasRecipe(helper, loaded), "missing recipe " + loaded);
        helper.assertTrue(!hasRecipe(helper, skipped), "recipe " + skipped + " should not be loaded");
    }

    private static boolean hasRecipe(GameTestHelper helper, String recipe) {
        // The recipe id is built in this mod's namespace, so a recipe with the same path in
        // another namespace does not count.
        return helper.getLevel().getRecipeManager().byKey(FluxNetworksExtended.location(recipe)).isPresent();
    }

    private static LootTable lootTable(GameTestHelper helper, ResourceLocation id) {
        return helper.getLevel().getServer().reloadableRegistries()
                .getLootTable(ResourceKey.create(Registries.LOOT_TABLE, id));
    }

    /**
     * Places the block, then asserts on the block entity's type before casting, so a wrong type
     * fails with the block and entity named instead of throwing a ClassCastException.
     */
    private static <T extends BlockEntity> T place(GameTestHelper helper, Block block, Class<T> type) {
        helper.setBlock(POS, block);
        BlockEntity be = helper.getBlockEntity(POS);
        helper.assertTrue(type.isInstance(be), block + " has block entity " + be);
        return type.cast(be);
    }

    /**
     * A device starts at its tier default and is capped at its tier maximum, and Disable Limit gives the
     * tier maximum while keeping the set limit.
     */
    private static void checkLimits(GameTestHelper helper, FluxTier tier, String kind, TransferHandler handler) {
        String name = tier + " " + kind;
        // getRawLimit is the stored limit. The later checks use getLimit, which is expected to
        // apply the tier cap and Disable Limit.
        helper.assertTrue(handler.getRawLimit() == tier.defaultLimit(),
                name + ": limit " + handler.getRawLimit() + " when placed, expected " + tier.defaultLimit());

        // a limit above the tier maximum is capped to it
        handler.setLimit(Long.MAX_VALUE);
        helper.assertTrue(handler.getLimit() == tier.maxLimit(),
                name + ": limit " + handler.getLimit() + " above the tier max " + tier.maxLimit());

        // The stored limit is set to 1000 before Disable Limit is turned on, so turning it off
        // again can show the stored value survived. The final check relies on 1000 being within
        // every tier's maximum.
        handler.setLimit(1000L);
        handler.setDisableLimit(true);
        helper.assertTrue(handler.getLimit() == tier.maxLimit(),
                name + ": Disable Limit gives " + handler.getLimit() + ", expected the tier max " + tier.maxLimit());
        // turning Disable Limit off brings the set limit back
        handler.setDisableLimit(false);
        helper.assertTrue(handler.getLimit() == 1000L,
                name + ": limit " + handler.getLimit() + ", expected 1000");
    }

    /** The Forge Energy and Flux Networks energy capabilities of a tiered device, on every side. */
    private static void checkEnergyCapabilities(GameTestHelper helper, String name, TileFluxConnector be) {
        for (Direction side : Direction.values()) {
            // Level.getCapability takes world coordinates, so the structure-relative POS is
            // converted first.
            BlockPos pos = helper.absolutePos(POS);
            // Both the Forge Energy and the Flux Networks capability must be non-null on each of
            // the six sides.
            helper.assertTrue(helper.getLevel().getCapability(Capabilities.EnergyStorage.BLOCK, pos, side) != null,
                    name + ": no Forge Energy capability on " + side);
            helper.assertTrue(helper.getLevel().getCapability(FluxCapabilities.BLOCK, pos, side) != null,
                    name + ": no Flux Networks energy capability on " + side);
        }
    }
}
