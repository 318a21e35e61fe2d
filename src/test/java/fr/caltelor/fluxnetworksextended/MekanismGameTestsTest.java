package fr.caltelor.fluxnetworksextended;

import static org.junit.jupiter.api.Assertions.assertTrue;

import net.neoforged.fml.ModList;

import org.junit.jupiter.api.Test;

import standin.GameTestServer;
import standin.Launcher;

/** Every GameTest with the Mekanism stand-in loaded, so the Mekanism lanes and recipe twins are checked. */
class MekanismGameTestsTest {

    @Test
    void everyGameTestPassesWithMekanism() throws Exception {
        System.setProperty("standin.mods", "mekanism");
        var server = Launcher.start();
        assertTrue(ModList.get().isLoaded("mekanism"));
        assertTrue(GameTestServer.runAll(server));
    }
}
