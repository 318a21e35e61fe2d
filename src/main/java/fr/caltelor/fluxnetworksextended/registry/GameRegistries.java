package fr.caltelor.fluxnetworksextended.registry;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

/**
 * Lookups in the game's own registries, for blocks of optional mods that this mod cannot name in
 * code.
 */
public final class GameRegistries {

    private GameRegistries() {
    }

    /** The block registered under that id in the game's block registry. */
    public static Block block(ResourceLocation id) {
        return BuiltInRegistries.BLOCK.get(id);
    }
}
