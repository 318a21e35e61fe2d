package fr.caltelor.fluxnetworksextended;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import standin.GameTestServer;
import standin.Launcher;

/** Every GameTest, through the loader's start as the game runs them, without Mekanism. */
class GameTestsTest {

    @Test
    void everyGameTestPasses() throws Exception {
        assertTrue(GameTestServer.runAll(Launcher.start()));
    }
}
