// Stand-in for NeoForge's DeferredRegister: entries created and registered when their registry's event comes.
package net.neoforged.neoforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.IEventBus;

public final class DeferredRegister<T> {
    private final ResourceKey<? extends Registry<T>> mKey;
    private final String mNamespace;
    private final Map<ResourceLocation, Holder<T>> mEntries = new LinkedHashMap<>();

    private DeferredRegister(ResourceKey<? extends Registry<T>> key, String namespace) {
        mKey = key;
        mNamespace = namespace;
    }

    public static <T> DeferredRegister<T> create(ResourceKey<? extends Registry<T>> key, String namespace) {
        return new DeferredRegister<>(key, namespace);
    }

    @SuppressWarnings("unchecked")
    public <I extends T> Supplier<I> register(String name, Supplier<? extends I> factory) {
        Holder<T> holder = new Holder<>(factory);
        // A repeated name silently replaces the earlier entry here, whereas NeoForge throws
        // IllegalArgumentException for a duplicate registration.
        mEntries.put(ResourceLocation.fromNamespaceAndPath(mNamespace, name), holder);
        return () -> (I) holder.get();
    }

    public void register(IEventBus bus) {
        bus.addListener(RegisterEvent.class, this::fill);
    }

    @SuppressWarnings("unchecked")
    private void fill(RegisterEvent event) {
        if (!event.getRegistryKey().equals(mKey)) return;
        mEntries.forEach((id, holder) -> holder.mValue = ((Registry<T>) event.getRegistry()).register(id, holder.mFactory.get()));
    }

    private static final class Holder<T> {
        final Supplier<? extends T> mFactory;
        T mValue;

        Holder(Supplier<? extends T> factory) { mFactory = factory; }

        T get() {
            // Reading an entry before its registry's event throws IllegalStateException here,
            // while NeoForge's holder throws NullPointerException for an unbound value.
            if (mValue == null) throw new IllegalStateException("Registry entry not present yet");
            return mValue;
        }
    }
}
