/*
 * Listens to client ticks and waits until both a player and a level exist, then does its work on a
 * single tick. It builds one list: each block from FNERegistries as its item, then every upgrade
 * kit. It logs each item's tooltip lines joined by " | ". The mLogged flag makes every later tick
 * return at once, so each item is logged a single time for the life of the client. DevToolsTest
 * counts these "Tooltip: " entries.
 */
package fr.caltelor.fluxnetworksextended.devtest;

import fr.caltelor.fluxnetworksextended.FluxNetworksExtended;
import fr.caltelor.fluxnetworksextended.registry.FNERegistries;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.common.NeoForge;

/**
 * Once the player is in a world, writes the tooltip of every item of the mod to the log, once.
 */
public final class ClientScenario {

    /**
     * Static and never reset, so the tooltips are logged once per client run, not once per world
     * joined.
     */
    private static boolean mLogged;

    private ClientScenario() {
    }

    public static void start() {
        NeoForge.EVENT_BUS.addListener(ClientScenario::logTooltips);
    }

    private static void logTooltips(ClientTickEvent.Post event) {
        Minecraft minecraft = Minecraft.getInstance();
        // Tooltips need a world, so the ticks before the player joins one are skipped.
        if (mLogged || minecraft.player == null || minecraft.level == null) {
            return;
        }
        // Set before the work, so an exception while building tooltips does not make every
        // following tick try again.
        mLogged = true;
        List<Item> items = new ArrayList<>();
        for (Block block : FNERegistries.allBlocks()) {
            items.add(block.asItem());
        }
        for (var kit : FNERegistries.UPGRADE_KITS.values()) {
            items.add(kit.get());
        }
        for (Item item : items) {
            // The joined player is passed, which is why the tick waits for minecraft.player to be
            // non-null.
            List<Component> lines = new ItemStack(item).getTooltipLines(Item.TooltipContext.EMPTY, minecraft.player, TooltipFlag.NORMAL);
            FluxNetworksExtended.LOGGER.info("Tooltip: {}",
                    lines.stream().map(Component::getString).collect(Collectors.joining(" | ")));
        }
    }
}
