// Stand-in for Minecraft's ReloadableServerRegistries: data files read from the classpath when asked.
package net.minecraft.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.LootTable;

public final class ReloadableServerRegistries {
    // data/<namespace>/<folder>/<path>.json, or null when there is none.
    public static JsonObject load(String folder, ResourceLocation id) {
        var in = ReloadableServerRegistries.class.getClassLoader()
                .getResourceAsStream("data/" + id.getNamespace() + "/" + folder + "/" + id.getPath() + ".json");
        if (in == null) return null;
        try (var reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new JsonParser().parse(reader).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static final class Holder {
        /**
         * Reads and parses the file on every call; Minecraft loads loot tables once on reload and
         * looks them up.
         */
        public LootTable getLootTable(ResourceKey<LootTable> key) {
            JsonObject json = load("loot_table", key.location());
            return json == null ? LootTable.EMPTY : new LootTable(json);
        }
    }
}
