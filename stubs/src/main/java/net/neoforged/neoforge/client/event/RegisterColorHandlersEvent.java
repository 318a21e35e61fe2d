// Stand-in for NeoForge's RegisterColorHandlersEvent: the handlers kept per block and item.
package net.neoforged.neoforge.client.event;

import java.util.Map;

import net.minecraft.client.color.block.BlockColor;
import net.minecraft.client.color.item.ItemColor;
import net.minecraft.world.level.ItemLike;
import net.neoforged.bus.api.Event;

public abstract class RegisterColorHandlersEvent extends Event {
    public static class Block extends RegisterColorHandlersEvent {
        private final Map<net.minecraft.world.level.block.Block, BlockColor> mColors;

        public Block(Map<net.minecraft.world.level.block.Block, BlockColor> colors) { mColors = colors; }

        public void register(BlockColor color, net.minecraft.world.level.block.Block... blocks) {
            for (var block : blocks) mColors.put(block, color);
        }
    }

    public static class Item extends RegisterColorHandlersEvent {
        private final Map<net.minecraft.world.item.Item, ItemColor> mColors;

        public Item(Map<net.minecraft.world.item.Item, ItemColor> colors) { mColors = colors; }

        public void register(ItemColor color, ItemLike... items) {
            for (var item : items) mColors.put(item.asItem(), color);
        }
    }
}
