/*
 * Entry point of the mod. The constructor registers FNEConfig.SPEC as a server config and then
 * sets up the mod bus. It registers the content registries and an IMC listener for the probe mod.
 * It also registers development-only test hooks outside production and client colour handlers on
 * the client dist. The location helpers build resource locations, by default in this mod's
 * namespace.
 */
package fr.caltelor.fluxnetworksextended;

import com.mojang.logging.LogUtils;

import fr.caltelor.fluxnetworksextended.client.FNEClient;
import fr.caltelor.fluxnetworksextended.devtest.ClaudeBridge;
import fr.caltelor.fluxnetworksextended.devtest.TestZone;
import fr.caltelor.fluxnetworksextended.integration.TOPIntegration;
import fr.caltelor.fluxnetworksextended.registry.FNERegistries;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.InterModComms;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.lifecycle.InterModEnqueueEvent;
import net.neoforged.fml.loading.FMLEnvironment;

import org.slf4j.Logger;

/**
 * Addon for Flux Networks
 */
@Mod(FluxNetworksExtended.MOD_ID)
public class FluxNetworksExtended {

    public static final String MOD_ID = "fluxnetworksextended";

    public static final String NAME = "Flux Networks Extended";

    public static final Logger LOGGER = LogUtils.getLogger();

    public FluxNetworksExtended(IEventBus modBus, ModContainer container) {
        // Registering the config comes before init so the loader knows the spec before any other
        // listener is added.
        container.registerConfig(ModConfig.Type.SERVER, FNEConfig.SPEC);
        init(modBus);
    }

    private static void init(IEventBus modBus) {
        FNERegistries.register(modBus);
        modBus.addListener(FluxNetworksExtended::enqueueIMC);
        // FMLEnvironment.production is false only in development runs, so these hooks stay out of
        // packaged builds.
        if (!FMLEnvironment.production) {
            TestZone.register();
            ClaudeBridge.register();
        }
        // Client-only registration is skipped on a dedicated server, where client classes are not
        // available.
        if (FMLEnvironment.dist.isClient()) {
            FNEClient.register(modBus);
        }
    }

    /**
     * Sends the The One Probe integration to the probe when that mod is loaded.
     */
    private static void enqueueIMC(InterModEnqueueEvent event) {
        // The message is sent only when the probe mod is present. A constructor reference is
        // passed, so the integration object is created by whoever calls the supplier.
        if (ModList.get().isLoaded("theoneprobe")) {
            InterModComms.sendTo("theoneprobe", "getTheOneProbe", TOPIntegration::new);
        }
    }

    /**
     * For example, location("plug") yields fluxnetworksextended:plug.
     */
    public static ResourceLocation location(String path) {
        return location(MOD_ID, path);
    }

    public static ResourceLocation location(String namespace, String path) {
        return ResourceLocation.fromNamespaceAndPath(namespace, path);
    }
}
