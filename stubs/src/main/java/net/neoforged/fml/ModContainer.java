// Stand-in for FML's ModContainer: a mod's id and the configs it registers.
package net.neoforged.fml;

import java.util.EnumMap;
import java.util.Map;

import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ModContainer {
    private final String mModId;
    private final Map<ModConfig.Type, ModConfigSpec> mConfigs = new EnumMap<>(ModConfig.Type.class);

    public ModContainer(String modId) { mModId = modId; }

    public String getModId() { return mModId; }

    public void registerConfig(ModConfig.Type type, ModConfigSpec spec) { mConfigs.put(type, spec); }

    public ModConfigSpec getConfig(ModConfig.Type type) { return mConfigs.get(type); }
}
