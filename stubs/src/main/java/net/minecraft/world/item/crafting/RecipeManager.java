// Stand-in for Minecraft's RecipeManager: a recipe counts only when its NeoForge conditions hold.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.ReloadableServerRegistries;
import net.neoforged.fml.ModList;

public class RecipeManager {
    public Optional<JsonObject> byKey(ResourceLocation id) {
        JsonObject recipe = ReloadableServerRegistries.load("recipe", id);
        if (recipe == null) return Optional.empty();
        if (recipe.has("neoforge:conditions"))
            for (JsonElement condition : recipe.getAsJsonArray("neoforge:conditions"))
                if (!holds(condition.getAsJsonObject())) return Optional.empty();
        return Optional.of(recipe);
    }

    private static boolean holds(JsonObject condition) {
        return switch (condition.get("type").getAsString()) {
            case "neoforge:mod_loaded" -> ModList.get().isLoaded(condition.get("modid").getAsString());
            case "neoforge:not" -> !holds(condition.getAsJsonObject("value"));
            // Only mod_loaded and not are read here; NeoForge also has and, or, item_exists,
            // tag_empty and others, which this throws on.
            default -> throw new IllegalArgumentException("unknown condition " + condition);
        };
    }
}
