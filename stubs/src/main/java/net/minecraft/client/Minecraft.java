// Stand-in for Minecraft's client: its font, player, level and colour handlers.
package net.minecraft.client;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.color.block.BlockColor;
import net.minecraft.client.color.item.ItemColor;
import net.minecraft.client.gui.Font;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public final Font font = new Font();
    /**
     * Public colour maps here; Minecraft keeps BlockColors and ItemColors objects behind getters.
     */
    public final Map<Block, BlockColor> blockColors = new HashMap<>();
    public final Map<Item, ItemColor> itemColors = new HashMap<>();
    public Player player;
    public Level level;

    public static Minecraft getInstance() { return INSTANCE; }
}
