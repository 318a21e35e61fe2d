// Stand-in for NeoForge's mod loader and game start: loads the mods, then runs the GameTests, a dev server or a client.
package standin;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;

import java.nio.file.Path;
import java.util.List;

import mcjty.theoneprobe.TheOneProbe;
import mekanism.common.Mekanism;

import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.InterModComms;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.lifecycle.InterModEnqueueEvent;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterColorHandlersEvent;
import net.neoforged.neoforge.common.ModConfigSpec;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.server.ServerStartedEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

import snownee.jade.Jade;
import snownee.jade.api.IWailaPlugin;
import snownee.jade.api.WailaPlugin;
import sonar.fluxnetworks.FluxNetworks;

public final class Launcher {
    // Usage: Launcher [gametest | server TICKS | client TICKS]; -Dstandin.dist=server for a dedicated server,
    // -Dstandin.mods=mekanism to load the Mekanism stand-in.
    public static void main(String[] args) throws Exception {
        String mode = args.length > 0 ? args[0] : "gametest";
        MinecraftServer server = start();
        if (mode.equals("gametest")) System.exit(GameTestServer.runAll(server) ? 0 : 1);
        if (mode.equals("client")) joinWorld(server);
        int ticks = args.length > 1 ? Integer.parseInt(args[1]) : 100;
        for (int i = 0; i < ticks; i++) tick(server);
    }

    @SuppressWarnings("unchecked")
    public static MinecraftServer start() throws Exception {
        Config mods = new TomlParser().parse(Launcher.class.getResource("/META-INF/neoforge.mods.toml"));
        String modId = ((List<Config>) mods.get("mods")).get(0).get("modId");
        FMLEnvironment.dist = "server".equals(System.getProperty("standin.dist")) ? Dist.DEDICATED_SERVER : Dist.CLIENT;
        FMLEnvironment.production = false;
        for (String id : List.of("minecraft", "neoforge", "fluxnetworks", "jade", "theoneprobe", modId)) ModList.get().add(id);

        IEventBus modBus = BusBuilder.builder().build();
        new FluxNetworks(modBus);
        if (System.getProperty("standin.mods", "").contains("mekanism")) {
            ModList.get().add("mekanism");
            new Mekanism(modBus);
        }
        ModContainer container = new ModContainer(modId);
        for (Class<?> mod : ModClasses.annotated(Mod.class))
            if (mod.getAnnotation(Mod.class).value().equals(modId))
                mod.getConstructor(IEventBus.class, ModContainer.class).newInstance(modBus, container);

        // Only these four registries get a RegisterEvent here, posted in this fixed order on one
        // bus; NeoForge fires a RegisterEvent for every registry.
        modBus.post(new RegisterEvent(Registries.BLOCK, BuiltInRegistries.BLOCK));
        modBus.post(new RegisterEvent(Registries.ITEM, BuiltInRegistries.ITEM));
        modBus.post(new RegisterEvent(Registries.BLOCK_ENTITY_TYPE, BuiltInRegistries.BLOCK_ENTITY_TYPE));
        modBus.post(new RegisterEvent(Registries.CREATIVE_MODE_TAB, BuiltInRegistries.CREATIVE_MODE_TAB));
        modBus.post(new RegisterCapabilitiesEvent());
        if (FMLEnvironment.dist.isClient()) {
            modBus.post(new RegisterColorHandlersEvent.Block(Minecraft.getInstance().blockColors));
            modBus.post(new RegisterColorHandlersEvent.Item(Minecraft.getInstance().itemColors));
            for (Class<?> plugin : ModClasses.annotated(WailaPlugin.class))
                ((IWailaPlugin) plugin.getConstructor().newInstance()).registerClient(Jade.INSTANCE);
        }
        modBus.post(new InterModEnqueueEvent());
        InterModComms.getMessages("theoneprobe").forEach(TheOneProbe.INSTANCE::receive);

        MinecraftServer server = new MinecraftServer(Path.of("").toAbsolutePath());
        // Only the SERVER config is loaded here, and only when the mod registered one; NeoForge
        // also loads a mod's common and client configs.
        ModConfigSpec config = container.getConfig(ModConfig.Type.SERVER);
        if (config != null) config.load(server.getServerDirectory().resolve("serverconfig/" + modId + "-server.toml"));
        NeoForge.EVENT_BUS.post(new ServerStartedEvent(server));
        return server;
    }

    // The client's player joins the integrated server's overworld.
    public static void joinWorld(MinecraftServer server) {
        Minecraft.getInstance().level = server.overworld();
        Minecraft.getInstance().player = new Player(server.overworld(), java.util.UUID.randomUUID());
    }

    public static void tick(MinecraftServer server) {
        server.tickServer();
        // Each client tick runs right after a server tick on the same thread; in the game the
        // client and the integrated server tick on separate threads.
        if (FMLEnvironment.dist.isClient()) NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
    }
}
