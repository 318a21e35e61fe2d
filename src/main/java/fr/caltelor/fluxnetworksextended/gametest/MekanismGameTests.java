package fr.caltelor.fluxnetworksextended.gametest;

import fr.caltelor.fluxnetworksextended.gametest.mekanism.MekanismTransfer;
import fr.caltelor.fluxnetworksextended.gametest.mekanism.MekanismUnlimited;
import fr.caltelor.fluxnetworksextended.registry.FNERegistries;
import fr.caltelor.fluxnetworksextended.tier.FluxTier;

import net.minecraft.gametest.framework.GameTest;
import net.minecraft.gametest.framework.GameTestHelper;
import net.neoforged.fml.ModList;
import net.neoforged.neoforge.gametest.GameTestHolder;
import net.neoforged.neoforge.gametest.PrefixGameTestTemplate;

/**
 * Mekanism optional integration tests; they pass straight away when Mekanism is not loaded.
 */
@GameTestHolder("fluxnetworksextended")
@PrefixGameTestTemplate(false)
public class MekanismGameTests {

    /**
     * Energy moved through Mekanism goes past the Forge Energy cap.
     */
    @GameTest(template = "empty_large", timeoutTicks = 100)
    public static void mekanismGoesPastTheForgeEnergyCap(GameTestHelper helper) {
        // Without Mekanism there is nothing to measure, so the test succeeds at once instead of
        // waiting for its timeout.
        if (ModList.get().isLoaded("mekanism")) {
            MekanismTransfer.run(helper);
        } else {
            // A GameTest that never calls succeed fails when its timeout runs out, so this call is
            // what makes the test pass.
            helper.succeed();
        }
    }

    /**
     * Ultimate plug and point lanes do not overflow while Mekanism is present.
     */
    @GameTest(template = "empty_large", timeoutTicks = 120)
    public static void unlimitedLanesDoNotOverflow(GameTestHelper helper) {
        if (ModList.get().isLoaded("mekanism")) {
            // Only the Ultimate tier is run here. Its plug and point blocks come from the registry
            // maps keyed by tier.
            MekanismUnlimited.run(helper, FNERegistries.PLUGS.get(FluxTier.ULTIMATE).get(),
                    FNERegistries.POINTS.get(FluxTier.ULTIMATE).get());
        } else {
            helper.succeed();
        }
    }
}
