package fr.caltelor.fluxnetworksextended.device;

import fr.caltelor.fluxnetworksextended.tier.FluxTier;

/**
 * Access to the {@link FluxTier} of a tiered device's transfer handler.
 */
public interface ITieredHandler {

    /**
     * The handlers shown fix this at construction, and it bounds their limit.
     */
    FluxTier getTier();
}
