// Stand-in for Minecraft's LootTable: the table's JSON.
package net.minecraft.world.level.storage.loot;

import com.google.gson.JsonObject;

public record LootTable(JsonObject json) {
    public static final LootTable EMPTY = new LootTable(new JsonObject());
}
