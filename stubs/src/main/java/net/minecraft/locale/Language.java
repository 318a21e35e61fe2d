// Stand-in for Minecraft's Language: the en_us.json files of assets/<namespace>/lang on the classpath.
package net.minecraft.locale;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class Language {
    private static final Map<String, String> TEXTS = new HashMap<>();
    private static final Set<String> LOADED = new HashSet<>();

    // A key names its namespace in its second part, as in block.<namespace>.<path>.
    @SuppressWarnings("unchecked")
    public static synchronized String getOrDefault(String key) {
        String[] parts = key.split("\\.");
        if (parts.length > 1 && LOADED.add(parts[1])) {
            var in = Language.class.getClassLoader().getResourceAsStream("assets/" + parts[1] + "/lang/en_us.json");
            if (in != null) {
                try (var reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                    TEXTS.putAll(new Gson().fromJson(reader, Map.class));
                } catch (java.io.IOException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return TEXTS.getOrDefault(key, key);
    }
}
