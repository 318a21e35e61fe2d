// Stand-in for NeoForge's BlockCapability: answered by the providers registered per block entity type.
package net.neoforged.neoforge.capabilities;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

public final class BlockCapability<T, C> {
    private final ResourceLocation mName;
    final Map<BlockEntityType<?>, ICapabilityProvider<BlockEntity, C, T>> mProviders = new HashMap<>();

    private BlockCapability(ResourceLocation name) { mName = name; }

    /**
     * Ignores the type and makes a new capability each call, where NeoForge returns one shared
     * instance per name.
     */
    public static <T> BlockCapability<T, Direction> createSided(ResourceLocation name, Class<T> type) {
        return new BlockCapability<>(name);
    }

    public T getCapability(BlockEntity entity, C context) {
        var provider = entity == null ? null : mProviders.get(entity.getType());
        return provider == null ? null : provider.getCapability(entity, context);
    }

    @Override
    public String toString() { return mName.toString(); }
}
