// Stand-in for FML's ModList: the ids of the loaded mods.
package net.neoforged.fml;

import java.util.HashSet;
import java.util.Set;

public final class ModList {
    private static final ModList INSTANCE = new ModList();
    private final Set<String> mMods = new HashSet<>();

    public static ModList get() { return INSTANCE; }

    public void add(String modId) { mMods.add(modId); }

    public boolean isLoaded(String modId) { return mMods.contains(modId); }
}
