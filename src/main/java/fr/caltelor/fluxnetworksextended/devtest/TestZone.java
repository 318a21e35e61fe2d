package fr.caltelor.fluxnetworksextended.devtest;

import fr.caltelor.fluxnetworksextended.registry.FNERegistries;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.server.ServerStartedEvent;

import sonar.fluxnetworks.register.RegistryBlocks;

/**
 * Places the basic and every tiered plug and point in a row beside the overworld spawn of a dev
 * server, so every device and kit is at hand to try.
 */
public final class TestZone {

    /** Where the devices were placed, in placing order. */
    private static final List<BlockPos> POSITIONS = new ArrayList<>();

    private TestZone() {
    }

    public static void register() {
        NeoForge.EVENT_BUS.addListener(TestZone::place);
    }

    public static List<BlockPos> positions() {
        return POSITIONS;
    }

    private static void place(ServerStartedEvent event) {
        ServerLevel level = event.getServer().overworld();
        List<Block> blocks = new ArrayList<>(List.of(RegistryBlocks.FLUX_PLUG.get(), RegistryBlocks.FLUX_POINT.get()));
        blocks.addAll(List.of(FNERegistries.allBlocks()));
        // Every second block, so that no two devices touch.
        BlockPos start = level.getSharedSpawnPos().offset(2, 0, 2);
        POSITIONS.clear();
        for (int i = 0; i < blocks.size(); i++) {
            BlockPos pos = start.offset(2 * i, 0, 0);
            level.setBlock(pos, blocks.get(i).defaultBlockState(), Block.UPDATE_ALL);
            POSITIONS.add(pos);
        }
    }
}
