// Stand-in for The One Probe's host: display overrides, else the standard header, then the providers.
package mcjty.theoneprobe;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import mcjty.theoneprobe.api.IBlockDisplayOverride;
import mcjty.theoneprobe.api.IProbeHitData;
import mcjty.theoneprobe.api.IProbeInfo;
import mcjty.theoneprobe.api.IProbeInfoProvider;
import mcjty.theoneprobe.api.ITheOneProbe;
import mcjty.theoneprobe.api.ProbeMode;
import mcjty.theoneprobe.api.TextStyleClass;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.fml.InterModComms;

public final class TheOneProbe implements ITheOneProbe {
    public static final TheOneProbe INSTANCE = new TheOneProbe();
    private final List<IProbeInfoProvider> mProviders = new ArrayList<>();
    private final List<IBlockDisplayOverride> mOverrides = new ArrayList<>();

    @Override
    public void registerProvider(IProbeInfoProvider provider) { mProviders.add(provider); }

    @Override
    public void registerBlockDisplayOverride(IBlockDisplayOverride override) { mOverrides.add(override); }

    @SuppressWarnings("unchecked")
    public void receive(InterModComms.IMCMessage message) {
        if (message.method().equals("getTheOneProbe"))
            ((Function<ITheOneProbe, ?>) message.messageSupplier().get()).apply(this);
    }

    // The readout's elements in order: item stacks and texts.
    public List<Object> probe(Player player, Level level, BlockPos pos) {
        List<Object> elements = new ArrayList<>();
        // horizontal and vertical hand back the same builder, so panels flatten into one list; in
        // The One Probe each opens a nested panel.
        IProbeInfo info = new IProbeInfo() {
            public IProbeInfo horizontal() { return this; }
            public IProbeInfo vertical() { return this; }
            public IProbeInfo item(ItemStack stack) { elements.add(stack); return this; }
            public IProbeInfo itemLabel(ItemStack stack) { return text(stack.getHoverName()); }
            public IProbeInfo text(Component text) { elements.add(text); return this; }
        };
        BlockState state = level.getBlockState(pos);
        IProbeHitData data = () -> pos;
        // Only NORMAL mode is probed here; The One Probe uses EXTENDED while the player sneaks.
        if (mOverrides.stream().noneMatch(o -> o.overrideStandardInfo(ProbeMode.NORMAL, info, player, level, state, data))) {
            ItemStack stack = new ItemStack(state.getBlock());
            info.horizontal().item(stack).vertical().itemLabel(stack).text(Component.literal(
                    TextStyleClass.MODNAME + BuiltInRegistries.BLOCK.getKey(state.getBlock()).getNamespace()));
        }
        for (IProbeInfoProvider provider : mProviders) provider.addProbeInfo(ProbeMode.NORMAL, info, player, level, state, data);
        return elements;
    }
}
