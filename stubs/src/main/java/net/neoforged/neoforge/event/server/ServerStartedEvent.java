// Stand-in for NeoForge's ServerStartedEvent.
package net.neoforged.neoforge.event.server;

import net.minecraft.server.MinecraftServer;
import net.neoforged.bus.api.Event;

public class ServerStartedEvent extends Event {
    private final MinecraftServer mServer;

    public ServerStartedEvent(MinecraftServer server) { mServer = server; }

    public MinecraftServer getServer() { return mServer; }
}
