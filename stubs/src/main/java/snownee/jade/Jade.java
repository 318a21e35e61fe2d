// Stand-in for Jade's host: calls the providers registered for a looked-at block's class or a superclass.
package snownee.jade;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

import snownee.jade.api.IBlockComponentProvider;
import snownee.jade.api.IWailaClientRegistration;
import snownee.jade.api.config.IPluginConfig;

public final class Jade implements IWailaClientRegistration {
    public static final Jade INSTANCE = new Jade();
    private final Map<IBlockComponentProvider, Class<? extends Block>> mProviders = new LinkedHashMap<>();

    @Override
    public void registerBlockComponent(IBlockComponentProvider provider, Class<? extends Block> blockClass) {
        // The map is keyed by provider, so registering one provider for a second block class drops
        // the first class, while Jade keeps both.
        mProviders.put(provider, blockClass);
    }

    public List<Component> tooltip(BlockState state) {
        List<Component> lines = new ArrayList<>();
        mProviders.forEach((provider, blockClass) -> {
            if (blockClass.isInstance(state.getBlock())) provider.appendTooltip(lines::add, () -> state, new IPluginConfig() {});
        });
        return lines;
    }
}
