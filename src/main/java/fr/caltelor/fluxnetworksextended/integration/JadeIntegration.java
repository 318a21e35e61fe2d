/*
 * Jade client plugin that registers one block component provider against FluxDeviceBlock. For each
 * looked-at block, the provider passes its block state to TierTooltip.probeLine and adds the
 * returned line when there is one.
 */
package fr.caltelor.fluxnetworksextended.integration;

import fr.caltelor.fluxnetworksextended.FluxNetworksExtended;
import fr.caltelor.fluxnetworksextended.block.TierTooltip;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

import snownee.jade.api.BlockAccessor;
import snownee.jade.api.IBlockComponentProvider;
import snownee.jade.api.ITooltip;
import snownee.jade.api.IWailaClientRegistration;
import snownee.jade.api.IWailaPlugin;
import snownee.jade.api.WailaPlugin;
import snownee.jade.api.config.IPluginConfig;

import sonar.fluxnetworks.common.block.FluxDeviceBlock;

/**
 * Adds the tier line to Jade tooltips: a single provider registered for {@link FluxDeviceBlock}
 * asks each device for its own tier.
 *
 * <p>Registration happens through @WailaPlugin.
 */
@WailaPlugin
public class JadeIntegration implements IWailaPlugin {

    @Override
    public void registerClient(IWailaClientRegistration registration) {
        registration.registerBlockComponent(TierProvider.INSTANCE, FluxDeviceBlock.class);
    }

    /**
     * An enum with a single constant gives one shared provider instance.
     */
    private enum TierProvider implements IBlockComponentProvider {
        INSTANCE;

        private static final ResourceLocation ID = FluxNetworksExtended.location("tier");

        @Override
        public void appendTooltip(ITooltip tooltip, BlockAccessor accessor, IPluginConfig config) {
            Component line = TierTooltip.probeLine(accessor.getBlockState());
            // A null line means the state has no tier to show, so the tooltip stays as it is.
            if (line != null) tooltip.add(line);
        }

        /**
         * Returns ID, built from the same "tier" location that the One Probe provider also uses.
         */
        public ResourceLocation getUid() {
            return ID;
        }
    }
}
