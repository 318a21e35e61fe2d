// Stand-in for the Flux Networks mod: its registrations, network ticks and One Probe header.
package sonar.fluxnetworks;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.InterModComms;
import net.neoforged.fml.ModList;
import net.neoforged.fml.event.lifecycle.InterModEnqueueEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

import sonar.fluxnetworks.common.connection.FluxNetwork;
import sonar.fluxnetworks.common.connection.FluxNetworkData;
import sonar.fluxnetworks.common.integration.TOPIntegration;
import sonar.fluxnetworks.register.RegistryBlocks;

public class FluxNetworks {
    public FluxNetworks(IEventBus modBus) {
        RegistryBlocks.register(modBus);
        modBus.addListener(InterModEnqueueEvent.class, event -> {
            if (ModList.get().isLoaded("theoneprobe")) InterModComms.sendTo("theoneprobe", "getTheOneProbe", TOPIntegration::new);
        });
        NeoForge.EVENT_BUS.addListener(ServerTickEvent.Pre.class,
                event -> FluxNetworkData.getAllNetworks().forEach(FluxNetwork::onStartServerTick));
        NeoForge.EVENT_BUS.addListener(ServerTickEvent.Post.class,
                event -> FluxNetworkData.getAllNetworks().forEach(FluxNetwork::onEndServerTick));
    }
}
