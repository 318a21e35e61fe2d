/*
 * Starts a dev client with the tooltip scenario on. Before all tests, it deletes any old report,
 * sets the scenario system property, and sends System.err to a buffer. While the err stream is
 * redirected, the server starts, a player joins, and 41 ticks run; then the old stream is
 * restored. The tests check three things: that TestZone placed the basic devices and then the
 * tiered ones in order, that the bridge file has a line per device, and that the log holds each
 * tooltip exactly once.
 */
package fr.caltelor.fluxnetworksextended;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.caltelor.fluxnetworksextended.devtest.ClaudeBridge;
import fr.caltelor.fluxnetworksextended.devtest.TestZone;
import fr.caltelor.fluxnetworksextended.registry.FNERegistries;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Block;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import sonar.fluxnetworks.register.RegistryBlocks;

import standin.Launcher;

/** A dev client start with the tooltip scenario on: the test zone, the bridge file and the logged tooltips. */
class DevToolsTest {

    /**
     * Holds everything written to System.err during the start; the tooltip lines are searched for
     * here.
     */
    private static final ByteArrayOutputStream LOG = new ByteArrayOutputStream();

    private static ServerLevel level;

    @BeforeAll
    static void start() throws Exception {
        // Deleting first makes sure the file read later comes from this run.
        Files.deleteIfExists(Path.of(ClaudeBridge.FILE));
        System.setProperty("fluxnetworksextended.scenario", "true");
        PrintStream err = System.err;
        System.setErr(new PrintStream(LOG, true));
        try {
            var server = Launcher.start();
            level = server.overworld();
            Launcher.joinWorld(server);
            // Any 41 consecutive tick counts include at least two multiples of 20, so the bridge
            // writes its report at least once.
            for (int tick = 0; tick < 41; tick++) Launcher.tick(server);
        } finally {
            // Restored in finally so a failed start does not leave the err stream captured for
            // other tests.
            System.setErr(err);
        }
    }

    @Test
    void theTestZoneHoldsEveryDevice() {
        List<Block> expected = new ArrayList<>(List.of(RegistryBlocks.FLUX_PLUG.get(), RegistryBlocks.FLUX_POINT.get()));
        expected.addAll(List.of(FNERegistries.allBlocks()));
        assertEquals(expected, TestZone.positions().stream().map(pos -> level.getBlockState(pos).getBlock()).toList());
    }

    @Test
    void theBridgeListsEachDeviceWithItsTierLine() throws Exception {
        List<String> lines = Files.readAllLines(Path.of(ClaudeBridge.FILE));
        // Eight lines: the basic plug and point plus the six tiered devices.
        assertEquals(8, lines.size());
        // The zone starts 2 blocks east and south of spawn, and each device is 2 x further on: the
        // basic plug at x 2, the Herculean plug third at x 6. The basic plug shows "-" because the
        // cap is off.
        assertEquals("2 64 2\tfluxnetworks:flux_plug\t-\t800000\t0", lines.get(0));
        assertEquals("6 64 2\tfluxnetworksextended:herculean_flux_plug\tHerculean (max 20,000,000 FE/t)\t5000000\t0", lines.get(2));
    }

    @Test
    void theScenarioLogsEachTooltipOnce() {
        String log = LOG.toString();
        // Nine entries, six blocks and three kits; the -1 limit keeps trailing parts, so the count
        // of "Tooltip: " is the number of parts minus one.
        assertEquals(9, log.split("Tooltip: ", -1).length - 1, log);
        assertTrue(log.contains("Tooltip: Ultimate Upgrade Kit | Upgrades a Gargantuan Flux Plug or Gargantuan Flux Point in place"), log);
    }
}
