// Stand-in for Minecraft's server: one overworld, ticked with NeoForge's tick events around it.
package net.minecraft.server;

import java.nio.file.Path;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.crafting.RecipeManager;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

public class MinecraftServer {
    private final Path mDirectory;
    private final ServerLevel mOverworld = new ServerLevel(this);
    private final RecipeManager mRecipes = new RecipeManager();
    private final ReloadableServerRegistries.Holder mRegistries = new ReloadableServerRegistries.Holder();
    private int mTickCount;

    public MinecraftServer(Path directory) { mDirectory = directory; }

    public Path getServerDirectory() { return mDirectory; }
    public ServerLevel overworld() { return mOverworld; }
    public RecipeManager getRecipeManager() { return mRecipes; }
    public ReloadableServerRegistries.Holder reloadableRegistries() { return mRegistries; }
    public int getTickCount() { return mTickCount; }

    public void tickServer() {
        NeoForge.EVENT_BUS.post(new ServerTickEvent.Pre(this));
        // Only the overworld's block entities are ticked; Minecraft ticks every level in full,
        // with entities, weather and scheduled ticks.
        mOverworld.tickBlockEntities();
        NeoForge.EVENT_BUS.post(new ServerTickEvent.Post(this));
        mTickCount++;
    }
}
