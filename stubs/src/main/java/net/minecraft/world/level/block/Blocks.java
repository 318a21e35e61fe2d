// Stand-in for Minecraft's Blocks.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour;

public final class Blocks {
    public static final Block AIR = register("air");
    public static final Block STONE = register("stone");

    private static Block register(String name) {
        return BuiltInRegistries.BLOCK.register(ResourceLocation.parse(name), new Block(BlockBehaviour.Properties.of()));
    }
}
