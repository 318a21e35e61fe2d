// Stand-in for Minecraft's Block.
package net.minecraft.world.level.block;

import java.util.List;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class Block extends BlockBehaviour implements ItemLike {
    public static final int UPDATE_ALL = 3;

    private BlockState mDefaultState = new BlockState(this, Map.of());

    public Block(Properties properties) { super(properties); }

    protected final void registerDefaultState(BlockState state) { mDefaultState = state; }

    public final BlockState defaultBlockState() { return mDefaultState; }

    public String getDescriptionId() {
        var id = BuiltInRegistries.BLOCK.getKey(this);
        return "block." + id.getNamespace() + "." + id.getPath();
    }

    public MutableComponent getName() { return Component.translatable(getDescriptionId()); }

    /**
     * Gives null for a block with no item, where the game gives air.
     */
    @Override
    public Item asItem() { return Item.BY_BLOCK.get(this); }

    public void appendHoverText(ItemStack stack, Item.TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
    }

    @Override
    public String toString() { return "Block{" + BuiltInRegistries.BLOCK.getKey(this) + "}"; }
}
