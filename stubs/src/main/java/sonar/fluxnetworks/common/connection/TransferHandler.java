// Stand-in for Flux Networks' TransferHandler: a device's limit, buffer and last change.
package sonar.fluxnetworks.common.connection;

import net.minecraft.nbt.CompoundTag;

import sonar.fluxnetworks.FluxConfig;

public abstract class TransferHandler {
    protected long mBuffer;
    protected long mChange;
    private long mLimit = FluxConfig.defaultLimit;
    private boolean mDisableLimit;

    public long getLimit() { return mDisableLimit ? Long.MAX_VALUE : mLimit; }
    public long getRawLimit() { return mLimit; }
    public void setLimit(long limit) { mLimit = limit; }
    public boolean getDisableLimit() { return mDisableLimit; }
    public void setDisableLimit(boolean disableLimit) { mDisableLimit = disableLimit; }
    public long getBuffer() { return mBuffer; }
    public long getChange() { return mChange; }

    public void writeCustomTag(CompoundTag tag) {
        tag.putLong("limit", mLimit);
        tag.putBoolean("disable_limit", mDisableLimit);
        tag.putLong("buffer", mBuffer);
    }

    public void readCustomTag(CompoundTag tag) {
        // Loaded as saved, not through setLimit, so a handler that caps its limit on read keeps the stored one.
        mLimit = tag.getLong("limit");
        mDisableLimit = tag.getBoolean("disable_limit");
        mBuffer = tag.getLong("buffer");
    }
}
