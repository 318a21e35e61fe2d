// Stand-in for Minecraft's BlockStateProperties.
package net.minecraft.world.level.block.state.properties;

public final class BlockStateProperties {
    public static final DirectionProperty FACING = new DirectionProperty("facing");
    public static final DirectionProperty HORIZONTAL_FACING = new DirectionProperty("facing");
}
