// Stand-in for NeoForge's RegisterEvent: posted once for each registry.
package net.neoforged.neoforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.neoforged.bus.api.Event;

public class RegisterEvent extends Event {
    private final ResourceKey<? extends Registry<?>> mKey;
    private final Registry<?> mRegistry;

    public RegisterEvent(ResourceKey<? extends Registry<?>> key, Registry<?> registry) {
        mKey = key;
        mRegistry = registry;
    }

    public ResourceKey<? extends Registry<?>> getRegistryKey() { return mKey; }
    public Registry<?> getRegistry() { return mRegistry; }
}
