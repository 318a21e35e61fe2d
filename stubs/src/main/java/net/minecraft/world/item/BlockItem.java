// Stand-in for Minecraft's BlockItem.
package net.minecraft.world.item;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.block.Block;

public class BlockItem extends Item {
    private final Block mBlock;

    public BlockItem(Block block, Properties properties) {
        super(properties);
        mBlock = block;
        BY_BLOCK.put(block, this);
    }

    public Block getBlock() { return mBlock; }

    @Override
    public String getDescriptionId() { return mBlock.getDescriptionId(); }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        mBlock.appendHoverText(stack, context, tooltip, flag);
    }
}
