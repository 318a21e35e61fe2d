// Stand-in for Flux Networks' FluxPlugHandler: takes energy into the plug's buffer.
package sonar.fluxnetworks.common.device;

import net.minecraft.core.Direction;

import sonar.fluxnetworks.common.connection.TransferHandler;

public class FluxPlugHandler extends TransferHandler {
    private long mReceived;

    // At most the limit in one tick, and no more than the network's limiter leaves room for.
    public long receive(long amount, Direction side, boolean simulate, long bufferLimiter) {
        long accepted = Math.min(amount, Math.min(getLimit() - mReceived, bufferLimiter - mBuffer));
        if (accepted <= 0) return 0;
        if (!simulate) {
            mBuffer += accepted;
            mReceived += accepted;
        }
        return accepted;
    }

    public void onCycleStart() { mReceived = 0; }

    public void onCycleEnd() { mChange = mReceived; }

    public long extract(long amount) {
        long extracted = Math.min(amount, mBuffer);
        mBuffer -= extracted;
        return extracted;
    }
}
