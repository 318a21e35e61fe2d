// Stand-in for Minecraft's ServerLevel.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    private final MinecraftServer mServer;

    public ServerLevel(MinecraftServer server) {
        super(false);
        mServer = server;
    }

    public MinecraftServer getServer() { return mServer; }
    public RecipeManager getRecipeManager() { return mServer.getRecipeManager(); }
    /**
     * Fixed at (0, 64, 0); Minecraft returns the spawn stored in the level data.
     */
    public BlockPos getSharedSpawnPos() { return new BlockPos(0, 64, 0); }
}
