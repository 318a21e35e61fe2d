package fr.caltelor.fluxnetworksextended.device;

import fr.caltelor.fluxnetworksextended.tier.FluxTier;

import sonar.fluxnetworks.common.device.FluxPlugHandler;

/**
 * A Flux Plug handler whose limit never exceeds its tier's current maxLimit.
 */
public class TieredPlugHandler extends FluxPlugHandler implements ITieredHandler {

    private final FluxTier mTier;

    public TieredPlugHandler(FluxTier tier) {
        mTier = tier;
        // This goes through the override below, so a configured default above maxLimit starts at
        // maxLimit.
        setLimit(tier.defaultLimit());
    }

    @Override
    public FluxTier getTier() {
        return mTier;
    }

    /**
     * The stored limit, capped at the tier's maximum.
     */
    @Override
    public long getLimit() {
        // The limit is also clamped on read, so a lowered maxLimit applies without rewriting the
        // stored limit.
        return Math.min(super.getLimit(), mTier.maxLimit());
    }

    // mTier is still null while the parent constructor runs.
    @Override
    public void setLimit(long limit) {
        super.setLimit(mTier == null ? limit : Math.min(limit, mTier.maxLimit()));
    }
}
