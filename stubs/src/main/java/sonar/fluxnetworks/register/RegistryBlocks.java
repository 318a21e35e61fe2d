// Stand-in for Flux Networks' registrations: the basic plug, point and controller, their items and tab.
package sonar.fluxnetworks.register;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;

import sonar.fluxnetworks.common.block.FluxDeviceBlock;
import sonar.fluxnetworks.common.block.FluxPlugBlock;
import sonar.fluxnetworks.common.block.FluxPointBlock;
import sonar.fluxnetworks.common.device.TileFluxPlug;
import sonar.fluxnetworks.common.device.TileFluxPoint;
import sonar.fluxnetworks.common.item.FluxDeviceItem;

public final class RegistryBlocks {
    private static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(Registries.BLOCK, "fluxnetworks");
    private static final DeferredRegister<Item> ITEMS = DeferredRegister.create(Registries.ITEM, "fluxnetworks");
    private static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITY_TYPES =
            DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, "fluxnetworks");
    private static final DeferredRegister<CreativeModeTab> CREATIVE_TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "fluxnetworks");

    public static final Supplier<FluxPlugBlock> FLUX_PLUG =
            BLOCKS.register("flux_plug", () -> new FluxPlugBlock(BlockBehaviour.Properties.of()));
    public static final Supplier<FluxPointBlock> FLUX_POINT =
            BLOCKS.register("flux_point", () -> new FluxPointBlock(BlockBehaviour.Properties.of()));
    public static final Supplier<FluxDeviceBlock> FLUX_CONTROLLER =
            BLOCKS.register("flux_controller", () -> new FluxDeviceBlock(BlockBehaviour.Properties.of()));
    /**
     * Only the plug and point get a block entity type here, and the controller block gets none; in
     * Flux Networks the controller is a device with its own block entity.
     */
    public static final Supplier<BlockEntityType<TileFluxPlug>> FLUX_PLUG_ENTITY = BLOCK_ENTITY_TYPES.register("flux_plug",
            () -> BlockEntityType.Builder.of(TileFluxPlug::new, FLUX_PLUG.get()).build(null));
    public static final Supplier<BlockEntityType<TileFluxPoint>> FLUX_POINT_ENTITY = BLOCK_ENTITY_TYPES.register("flux_point",
            () -> BlockEntityType.Builder.of(TileFluxPoint::new, FLUX_POINT.get()).build(null));

    static {
        ITEMS.register("flux_plug", () -> new FluxDeviceItem(FLUX_PLUG.get(), new Item.Properties()));
        ITEMS.register("flux_point", () -> new FluxDeviceItem(FLUX_POINT.get(), new Item.Properties()));
        ITEMS.register("flux_controller", () -> new FluxDeviceItem(FLUX_CONTROLLER.get(), new Item.Properties()));
        CREATIVE_TABS.register("tab", () -> CreativeModeTab.builder()
                .title(Component.translatable("itemGroup.fluxnetworks"))
                .icon(() -> new ItemStack(FLUX_PLUG.get()))
                .build());
    }

    public static void register(IEventBus bus) {
        BLOCKS.register(bus);
        ITEMS.register(bus);
        BLOCK_ENTITY_TYPES.register(bus);
        CREATIVE_TABS.register(bus);
    }
}
