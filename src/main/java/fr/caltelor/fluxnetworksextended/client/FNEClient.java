/*
 * Registers client-side tinting for every block from FNERegistries.allBlocks(), both placed and as
 * items, reusing Flux Networks' FluxColorHandler. It starts a client scenario only when the JVM
 * system property fluxnetworksextended.scenario is "true".
 */
package fr.caltelor.fluxnetworksextended.client;

import fr.caltelor.fluxnetworksextended.devtest.ClientScenario;
import fr.caltelor.fluxnetworksextended.registry.FNERegistries;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.event.RegisterColorHandlersEvent;

import sonar.fluxnetworks.client.FluxColorHandler;

/**
 * Client-side registrations of the Flux Networks Extended addon.
 */
public final class FNEClient {

    private FNEClient() {
    }

    public static void register(IEventBus modBus) {
        modBus.addListener(FNEClient::registerBlockColors);
        modBus.addListener(FNEClient::registerItemColors);
        // Boolean.getBoolean reads a system property, not config, so this needs
        // -Dfluxnetworksextended.scenario=true at launch.
        if (Boolean.getBoolean("fluxnetworksextended.scenario")) {
            ClientScenario.start();
        }
    }

    private static void registerBlockColors(RegisterColorHandlersEvent.Block event) {
        event.register(FluxColorHandler.INSTANCE, FNERegistries.allBlocks());
    }

    private static void registerItemColors(RegisterColorHandlersEvent.Item event) {
        event.register(FluxColorHandler.INSTANCE, FNERegistries.allBlocks());
    }
}
