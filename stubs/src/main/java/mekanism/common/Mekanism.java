// Stand-in for the Mekanism mod: its creative energy cube, loaded only when asked for.
package mekanism.common;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.registries.DeferredRegister;

import sonar.fluxnetworks.api.FluxCapabilities;

public class Mekanism {
    private static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(Registries.BLOCK, "mekanism");
    private static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITY_TYPES =
            DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, "mekanism");

    public static final Supplier<BlockEnergyCube> CREATIVE_ENERGY_CUBE =
            BLOCKS.register("creative_energy_cube", BlockEnergyCube::new);
    public static final Supplier<BlockEntityType<TileEntityEnergyCube>> ENERGY_CUBE = BLOCK_ENTITY_TYPES.register("energy_cube",
            () -> BlockEntityType.Builder.of(TileEntityEnergyCube::new, CREATIVE_ENERGY_CUBE.get()).build(null));

    public Mekanism(IEventBus modBus) {
        BLOCKS.register(modBus);
        BLOCK_ENTITY_TYPES.register(modBus);
        // Exposed on every side through Flux Networks' capability; Mekanism registers its own
        // energy capabilities, not this one.
        modBus.addListener(RegisterCapabilitiesEvent.class,
                event -> event.registerBlockEntity(FluxCapabilities.BLOCK, ENERGY_CUBE.get(), (cube, side) -> cube));
    }
}
