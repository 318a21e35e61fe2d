/*
 * The One Probe hands its API object to this function, which registers one provider. For each
 * probed block, the provider passes the block state to TierTooltip.probeLine and adds the returned
 * line as text when it is not null.
 */
package fr.caltelor.fluxnetworksextended.integration;

import fr.caltelor.fluxnetworksextended.FluxNetworksExtended;
import fr.caltelor.fluxnetworksextended.block.TierTooltip;

import java.util.function.Function;

import mcjty.theoneprobe.api.IProbeHitData;
import mcjty.theoneprobe.api.IProbeInfo;
import mcjty.theoneprobe.api.IProbeInfoProvider;
import mcjty.theoneprobe.api.ITheOneProbe;
import mcjty.theoneprobe.api.ProbeMode;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class TOPIntegration implements Function<ITheOneProbe, Void> {
    @Override
    public Void apply(ITheOneProbe probe) {
        probe.registerProvider(new TierProvider());
        // The Void return type only allows null.
        return null;
    }

    /** Adds the tier line to The One Probe's readout. */
    private static class TierProvider implements IProbeInfoProvider {
        /**
         * Built from the "tier" location, like the Jade provider's id.
         */
        private static final ResourceLocation ID = FluxNetworksExtended.location("tier");

        @Override
        public ResourceLocation getID() {
            return ID;
        }

        @Override
        public void addProbeInfo(ProbeMode mode, IProbeInfo info, Player player, Level level,
                                 BlockState state, IProbeHitData data) {
            Component line = TierTooltip.probeLine(state);
            // A null line means no tier line for this state, so nothing is added.
            if (line != null) {
                info.text(line);
            }
        }
    }
}
