/*
 * Registered on the NeoForge event bus, report runs after every server tick but does its work only
 * on every 20th. Each time, it reads the positions TestZone recorded and rewrites one text file.
 * Each line pairs a block's position and registry id with the probe line TierTooltip gives for its
 * state. Flux devices also get their transfer limit and buffer. The file is replaced whole on each
 * write, so a reader sees only the latest report. While TestZone has recorded no positions, the
 * file written is empty.
 */
package fr.caltelor.fluxnetworksextended.devtest;

import fr.caltelor.fluxnetworksextended.FluxNetworksExtended;
import fr.caltelor.fluxnetworksextended.block.TierTooltip;

import java.io.IOException;
import java.nio.file.Files;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

import sonar.fluxnetworks.common.device.TileFluxDevice;

/**
 * Once a second, writes a plain-text report of the test zone devices to the server folder, for an
 * outside tool to read.
 */
public final class ClaudeBridge {

    /**
     * Public so tests can delete and read the report under the same name.
     */
    public static final String FILE = "fluxnetworksextended-bridge.txt";

    private ClaudeBridge() {
    }

    public static void register() {
        NeoForge.EVENT_BUS.addListener(ClaudeBridge::report);
    }

    private static void report(ServerTickEvent.Post event) {
        MinecraftServer server = event.getServer();
        // Only tick counts that are multiples of 20 (0, 20, 40, ...) pass, which is once a second
        // at the game's 20 ticks a second.
        if (server.getTickCount() % 20 != 0) {
            return;
        }
        ServerLevel level = server.overworld();
        StringBuilder report = new StringBuilder();
        // One line per device: position, block id, tier line, limit and buffer, tab separated.
        for (BlockPos pos : TestZone.positions()) {
            BlockState state = level.getBlockState(pos);
            // A null line, as for a basic plug while the basic cap is off, is written as "-".
            Component line = TierTooltip.probeLine(state);
            report.append(pos.getX()).append(' ').append(pos.getY()).append(' ').append(pos.getZ())
                    .append('\t').append(BuiltInRegistries.BLOCK.getKey(state.getBlock()))
                    .append('\t').append(line == null ? "-" : line.getString());
            // The pattern also rejects a missing block entity, so a position whose device was
            // replaced by another block gets three columns instead of five.
            if (level.getBlockEntity(pos) instanceof TileFluxDevice device) {
                report.append('\t').append(device.getTransferHandler().getLimit())
                        .append('\t').append(device.getTransferHandler().getBuffer());
            }
            report.append('\n');
        }
        try {
            // A failed write is only logged, so the server tick goes on and the next second tries
            // again.
            Files.writeString(server.getServerDirectory().resolve(FILE), report);
        } catch (IOException e) {
            FluxNetworksExtended.LOGGER.warn("Could not write {}", FILE, e);
        }
    }
}
