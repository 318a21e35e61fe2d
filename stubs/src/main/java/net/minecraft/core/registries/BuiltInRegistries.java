// Stand-in for Minecraft's BuiltInRegistries.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

/**
 * Each registry starts empty, without the vanilla entries Minecraft fills in.
 */
public final class BuiltInRegistries {
    public static final Registry<Registry<?>> REGISTRY = new Registry<>();
    public static final Registry<Block> BLOCK = REGISTRY.register(Registries.BLOCK.location(), new Registry<>());
    public static final Registry<Item> ITEM = REGISTRY.register(Registries.ITEM.location(), new Registry<>());
    public static final Registry<BlockEntityType<?>> BLOCK_ENTITY_TYPE =
            REGISTRY.register(Registries.BLOCK_ENTITY_TYPE.location(), new Registry<>());
    public static final Registry<CreativeModeTab> CREATIVE_MODE_TAB =
            REGISTRY.register(Registries.CREATIVE_MODE_TAB.location(), new Registry<>());
}
