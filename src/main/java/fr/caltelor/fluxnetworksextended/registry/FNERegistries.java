/*
 * Fills deferred registers for blocks, items, block entity types and a creative tab from a static
 * initializer that loops over every FluxTier. For each tier it registers a plug block, a point
 * block, an item for each and an upgrade kit, keeping the suppliers in enum maps keyed by tier.
 * Two block entity types, one for plugs and one for points, each accept the blocks of all tiers.
 * register attaches the four registers to the mod bus and adds a listener that exposes energy
 * capabilities on both types. Any access to the class triggers the static initializer first, so
 * all entries are queued before register hands them to the bus.
 */
package fr.caltelor.fluxnetworksextended.registry;

import fr.caltelor.fluxnetworksextended.FluxNetworksExtended;
import fr.caltelor.fluxnetworksextended.block.TieredPlugBlock;
import fr.caltelor.fluxnetworksextended.block.TieredPointBlock;
import fr.caltelor.fluxnetworksextended.device.TileTieredPlug;
import fr.caltelor.fluxnetworksextended.device.TileTieredPoint;
import fr.caltelor.fluxnetworksextended.tier.FluxTier;
import fr.caltelor.fluxnetworksextended.upgrade.UpgradeKitItem;

import java.util.EnumMap;
import java.util.Map;
import java.util.function.Supplier;
import java.util.stream.Stream;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.registries.DeferredRegister;

import sonar.fluxnetworks.api.FluxCapabilities;
import sonar.fluxnetworks.common.item.FluxDeviceItem;

/**
 * Registers a plug and a point block with their items and an upgrade kit for every tier,
 * the shared tiered block entity types, their energy capabilities and the creative tab.
 */
public final class FNERegistries
{
    /**
     * Each register uses the "fluxnetworksextended" namespace, so every id below is created under
     * it.
     */
    private static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(Registries.BLOCK, "fluxnetworksextended");
    private static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(Registries.ITEM, "fluxnetworksextended");
    private static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITY_TYPES =
            DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, "fluxnetworksextended");
    private static final DeferredRegister<CreativeModeTab> CREATIVE_TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "fluxnetworksextended");

    /** Tiered devices keyed by tier. */
    public static final Map<FluxTier, Supplier<TieredPlugBlock>> PLUGS =
            new EnumMap<>(FluxTier.class);
    /**
     * Like the other maps here, an EnumMap iterates in enum declaration order, which fixes the
     * order of the block arrays and of the creative tab entries.
     */
    public static final Map<FluxTier, Supplier<TieredPointBlock>> POINTS =
            new EnumMap<>(FluxTier.class);
    /** Upgrade kit items keyed by tier. */
    public static final Map<FluxTier, Supplier<UpgradeKitItem>> UPGRADE_KITS =
            new EnumMap<>(FluxTier.class);

    /**
     * One type is shared by every tier's plug block; it is assigned in the static block below.
     */
    public static final Supplier<BlockEntityType<TileTieredPlug>> TIERED_PLUG;
    public static final Supplier<BlockEntityType<TileTieredPoint>> TIERED_POINT;

    public static final Supplier<CreativeModeTab> CREATIVE_TAB;

    static
    {
        // Each tier gives ids made of its id plus "_flux_plug", "_flux_point" and "_upgrade_kit".
        for (FluxTier tier : FluxTier.values())
        {
            String plugId = tier.id() + "_flux_plug";
            String pointId = tier.id() + "_flux_point";
            // Registration only stores the supplier; the block is built later, with a fresh
            // properties object from deviceProperties for each block.
            var plug = BLOCKS.register(plugId, () -> new TieredPlugBlock(tier, deviceProperties()));
            var point = BLOCKS.register(pointId, () -> new TieredPointBlock(tier, deviceProperties()));
            PLUGS.put(tier, plug);
            POINTS.put(tier, point);
            // The item supplier calls plug.get(), so it depends on the block entry already being
            // populated when items are created.
            ITEMS.register(plugId, () -> new FluxDeviceItem(plug.get(),
                    new Item.Properties().fireResistant()));
            ITEMS.register(pointId, () -> new FluxDeviceItem(point.get(),
                    new Item.Properties().fireResistant()));
            UPGRADE_KITS.put(tier, ITEMS.register(tier.id() + "_upgrade_kit", () -> new UpgradeKitItem(tier,
                    new Item.Properties().fireResistant())));
        }

        // blocks(PLUGS) is evaluated inside the supplier, at block entity registration time rather
        // than while this class is loading; build(null) passes no data-fixer type.
        TIERED_PLUG = BLOCK_ENTITY_TYPES.register("tiered_flux_plug",
                () -> BlockEntityType.Builder.of(TileTieredPlug::new, blocks(PLUGS)).build(null));
        TIERED_POINT = BLOCK_ENTITY_TYPES.register("tiered_flux_point",
                () -> BlockEntityType.Builder.of(TileTieredPoint::new, blocks(POINTS)).build(null));

        // The tab is placed after the flux networks tab and uses the ULTIMATE plug as its icon.
        CREATIVE_TAB = CREATIVE_TABS.register("tab", () -> CreativeModeTab.builder()
                .title(Component.translatable("itemGroup.fluxnetworksextended"))
                .icon(() -> new ItemStack(PLUGS.get(FluxTier.ULTIMATE).get()))
                .withTabsBefore(FluxNetworksExtended.location("fluxnetworks", "tab"))
                .displayItems((parameters, output) ->
                {
                    // The tab lists all plugs, then all points, then every upgrade kit, each group
                    // in tier order.
                    for (Block block : allBlocks()) output.accept(block);
                    for (var kit : UPGRADE_KITS.values()) output.accept(kit.get());
                })
                .build());
    }

    /**
     * Only static members; no instances.
     */
    private FNERegistries() {}

    public static void register(IEventBus modBus)
    {
        BLOCKS.register(modBus);
        ITEMS.register(modBus);
        BLOCK_ENTITY_TYPES.register(modBus);
        CREATIVE_TABS.register(modBus);
        // Capability registration goes through a bus listener, so the block entity types are read
        // only when that event fires.
        modBus.addListener(FNERegistries::registerCapabilities);
    }

    /**
     * Plug blocks come before point blocks in the returned array.
     */
    public static Block[] allBlocks()
    {
        return Stream.concat(Stream.of(blocks(PLUGS)), Stream.of(blocks(POINTS)))
                .toArray(Block[]::new);
    }

    /**
     * Resolves every supplier in the map, so it can only run once those blocks have been
     * registered.
     */
    private static Block[] blocks(Map<FluxTier, ? extends Supplier<? extends Block>> blocks)
    {
        return blocks.values().stream().map(Supplier::get).toArray(Block[]::new);
    }

    private static BlockBehaviour.Properties deviceProperties()
    {
        // Hardness 1.0 with blast resistance 1000; noOcclusion keeps neighbouring faces from being
        // culled against the device's shape.
        return BlockBehaviour.Properties.of()
                .mapColor(MapColor.METAL)
                .sound(SoundType.METAL)
                .strength(1.0f, 1000.0f)
                .noOcclusion();
    }

    private static void registerCapabilities(RegisterCapabilitiesEvent event)
    {
        // For each of the two types, both the standard energy capability and the flux capability
        // are answered by the block entity's getEnergyCapability for the capability and side asked
        // for.
        event.registerBlockEntity(Capabilities.EnergyStorage.BLOCK, TIERED_PLUG.get(),
                (blockEntity, side) -> blockEntity.getEnergyCapability(Capabilities.EnergyStorage.BLOCK, side));
        event.registerBlockEntity(FluxCapabilities.BLOCK, TIERED_PLUG.get(),
                (blockEntity, side) -> blockEntity.getEnergyCapability(FluxCapabilities.BLOCK, side));
        event.registerBlockEntity(Capabilities.EnergyStorage.BLOCK, TIERED_POINT.get(),
                (blockEntity, side) -> blockEntity.getEnergyCapability(Capabilities.EnergyStorage.BLOCK, side));
        event.registerBlockEntity(FluxCapabilities.BLOCK, TIERED_POINT.get(),
                (blockEntity, side) -> blockEntity.getEnergyCapability(FluxCapabilities.BLOCK, side));
    }
}
