/*
 * A point transfer handler bound to one FluxTier. It seeds the tier's default limit and clamps the
 * limit to the tier's maxLimit() both when stored and when read.
 */
package fr.caltelor.fluxnetworksextended.device;

import fr.caltelor.fluxnetworksextended.tier.FluxTier;

import sonar.fluxnetworks.common.device.FluxPointHandler;

public class TieredPointHandler extends FluxPointHandler implements ITieredHandler {

    private final FluxTier mTier;

    public TieredPointHandler(FluxTier tier) {
        mTier = tier;
        setLimit(tier.defaultLimit());
    }

    @Override
    public FluxTier getTier() {
        return mTier;
    }

    @Override
    public long getLimit() {
        // Clamping on read also covers a lowered config: a stored 5,000,000 under a max of
        // 1,000,000 reads as 1,000,000.
        return Math.min(super.getLimit(), mTier.maxLimit());
    }

    // mTier is still null while the parent constructor runs.
    @Override
    public void setLimit(long limit) {
        super.setLimit(mTier == null ? limit : Math.min(limit, mTier.maxLimit()));
    }
}
