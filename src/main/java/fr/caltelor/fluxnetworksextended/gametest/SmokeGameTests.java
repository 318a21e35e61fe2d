package fr.caltelor.fluxnetworksextended.gametest;

import net.minecraft.gametest.framework.GameTest;
import net.minecraft.gametest.framework.GameTestHelper;
import net.neoforged.fml.ModList;
import net.neoforged.neoforge.gametest.GameTestHolder;
import net.neoforged.neoforge.gametest.PrefixGameTestTemplate;

import org.spongepowered.asm.mixin.MixinEnvironment;

/**
 * Baseline smoke tests.
 */
@GameTestHolder("fluxnetworksextended")
@PrefixGameTestTemplate(false)
public class SmokeGameTests {

    /**
     * Baseline: the FNE stack loaded and its mixins applied, on the GameTest server.
     */
    @GameTest(template = "empty")
    public static void fluxNetworksIsLoaded(GameTestHelper helper) {
        // both sides of the stack are loaded on the GameTest server
        helper.assertTrue(ModList.get().isLoaded("fluxnetworks"), "Flux Networks is not loaded");
        // Both mod ids are checked, because the base mod alone loading would not show that this
        // mod loaded too.
        helper.assertTrue(ModList.get().isLoaded("fluxnetworksextended"),
                "Flux Networks Extended is not loaded");

        // applies every pending mixin, so a broken one fails here
        MixinEnvironment.getCurrentEnvironment().audit();

        // This is reached only if every check above passed, since a failed assertTrue throws and
        // ends the test.
        helper.succeed();
    }
}
