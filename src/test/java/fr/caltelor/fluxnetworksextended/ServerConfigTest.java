/*
 * Writes the server config file before the server starts, so the start loads it: a Gargantuan max
 * of 1000, a Herculean max of 0 and the basic cap on. The tests check three things. A new
 * Gargantuan plug is held to 1000 even with its limit disabled. A saved limit above the new max is
 * kept raw, while the effective limit is capped. The out-of-range Herculean value falls back to
 * built-in values, which are written into the file. The file is deleted after all tests, so later
 * starts do not load it.
 */
package fr.caltelor.fluxnetworksextended;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.caltelor.fluxnetworksextended.device.TileTieredPlug;
import fr.caltelor.fluxnetworksextended.registry.FNERegistries;
import fr.caltelor.fluxnetworksextended.tier.FluxTier;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Block;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.Launcher;

/** The server config file as the server start loads it. */
class ServerConfigTest {

    private static final Path FILE = Path.of("serverconfig", "fluxnetworksextended-server.toml");

    private static ServerLevel level;

    @BeforeAll
    static void start() throws Exception {
        // Before the config loads, the built-in values stand in.
        assertEquals(FluxTier.GARGANTUAN.builtinMaxLimit(), FluxTier.GARGANTUAN.maxLimit());
        // Created in case the serverconfig folder does not exist yet.
        Files.createDirectories(FILE.getParent());
        // A Herculean maxLimit of 0 is out of range, which the last test relies on.
        Files.writeString(FILE, "[tiers.gargantuan]\nmaxLimit = 1000\n[tiers.herculean]\nmaxLimit = 0\n[basic]\ncapBasicDevices = true\n");
        level = Launcher.start().overworld();
    }

    @AfterAll
    static void removeFile() throws Exception {
        Files.delete(FILE);
    }

    @Test
    void aLoweredMaxLimitCapsAPlacedPlug() {
        BlockPos pos = new BlockPos(0, 10, 0);
        level.setBlock(pos, FNERegistries.PLUGS.get(FluxTier.GARGANTUAN).get().defaultBlockState(), Block.UPDATE_ALL);
        var handler = ((TileTieredPlug) level.getBlockEntity(pos)).getTransferHandler();
        // A new plug's stored limit already equals the lowered max of 1000.
        assertEquals(1000, handler.getRawLimit());
        // Disabling the limit does not lift the effective limit past the tier's max of 1000.
        handler.setDisableLimit(true);
        assertEquals(1000, handler.getLimit());
        assertTrue(FNEConfig.capBasicDevices());
    }

    @Test
    void aLimitSavedAboveALoweredMaxIsKept() {
        BlockPos pos = new BlockPos(2, 10, 0);
        level.setBlock(pos, FNERegistries.PLUGS.get(FluxTier.GARGANTUAN).get().defaultBlockState(), Block.UPDATE_ALL);
        var device = (TileTieredPlug) level.getBlockEntity(pos);
        CompoundTag saved = new CompoundTag();
        // Writing first gives a complete tag, so only the limit differs when it is read back.
        device.writeCustomTag(saved, (byte) 1);
        // saved while the built-in max still allowed it
        saved.putLong("limit", 150_000_000L);
        device.readCustomTag(saved, (byte) 1);
        // The effective limit is capped at 1000, while the saved 150,000,000 is kept as the raw
        // limit, not overwritten.
        assertEquals(1000, device.getTransferHandler().getLimit());
        assertEquals(150_000_000L, device.getTransferHandler().getRawLimit());
    }

    @Test
    void anOutOfRangeValueIsCorrectedToItsDefault() throws Exception {
        assertEquals(FluxTier.HERCULEAN.builtinMaxLimit(), FluxTier.HERCULEAN.maxLimit());
        assertEquals(FluxTier.HERCULEAN.builtinDefaultLimit(), FluxTier.HERCULEAN.defaultLimit());
        // The correction is written back into the file, not just applied in memory.
        assertTrue(Files.readString(FILE).contains("maxLimit = " + FluxTier.HERCULEAN.builtinMaxLimit()));
    }
}
