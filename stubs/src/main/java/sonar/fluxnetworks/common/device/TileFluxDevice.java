// Stand-in for Flux Networks' TileFluxDevice: a device's network, owner and settings.
package sonar.fluxnetworks.common.device;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

import sonar.fluxnetworks.FluxConfig;
import sonar.fluxnetworks.api.device.IFluxDevice;
import sonar.fluxnetworks.common.connection.FluxNetwork;
import sonar.fluxnetworks.common.connection.FluxNetworkData;
import sonar.fluxnetworks.common.connection.TransferHandler;

public abstract class TileFluxDevice extends BlockEntity implements IFluxDevice {
    private FluxNetwork mNetwork = FluxNetwork.INVALID;
    private int mNetworkID = -1;
    private UUID mOwnerUUID;
    private String mCustomName = "";
    private int mPriority;
    private boolean mForcedLoading;

    protected TileFluxDevice(BlockEntityType<?> type, BlockPos pos, BlockState state) { super(type, pos, state); }

    public abstract TransferHandler getTransferHandler();

    public abstract ItemStack getDisplayStack();

    public long getMaxTransferLimit() { return Long.MAX_VALUE; }

    public FluxNetwork getNetwork() { return mNetwork; }
    public int getNetworkID() { return mNetworkID; }
    public UUID getOwnerUUID() { return mOwnerUUID; }
    public void setOwnerUUID(UUID owner) { mOwnerUUID = owner; }
    public String getCustomName() { return mCustomName; }
    public int getRawPriority() { return mPriority; }
    public long getRawLimit() { return getTransferHandler().getRawLimit(); }
    public boolean isForcedLoading() { return mForcedLoading; }
    public GlobalPos getGlobalPos() { return GlobalPos.of(level.dimension(), worldPosition); }

    @Override
    public long getTransferChange() { return getTransferHandler().getChange(); }

    @Override
    public long getTransferBuffer() { return getTransferHandler().getBuffer(); }

    public boolean canPlayerAccess(Player player) {
        if (player.getUUID().equals(mOwnerUUID)) return true;
        return mNetwork.isValid() ? mNetwork.canPlayerAccess(player) : mOwnerUUID == null;
    }

    public boolean connect(FluxNetwork network) {
        if (!network.isValid()) return false;
        mNetwork.removeConnection(this);
        mNetwork = network;
        mNetworkID = network.getNetworkID();
        network.addConnection(this);
        return true;
    }

    // A device that has a saved network id joins that network on its next tick.
    public void onServerTick() {
        if (!mNetwork.isValid() && mNetworkID > 0) connect(FluxNetworkData.getNetwork(mNetworkID));
    }

    @Override
    public void setRemoved() {
        super.setRemoved();
        mNetwork.removeConnection(this);
        mNetwork = FluxNetwork.INVALID;
    }

    // Type 1 saves everything; type 19 carries the settings a player edits.
    public void writeCustomTag(CompoundTag tag, byte type) {
        if (type != 1) return;
        tag.putInt("network_id", mNetworkID);
        if (mOwnerUUID != null) tag.putUUID("owner", mOwnerUUID);
        tag.putString("custom_name", mCustomName);
        tag.putInt("priority", mPriority);
        getTransferHandler().writeCustomTag(tag);
    }

    public void readCustomTag(CompoundTag tag, byte type) {
        if (type == 1) {
            mNetworkID = tag.getInt("network_id");
            mOwnerUUID = tag.getUUID("owner");
            mCustomName = tag.getString("custom_name");
            mPriority = tag.getInt("priority");
            getTransferHandler().readCustomTag(tag);
        } else if (type == 19) {
            if (tag.contains("custom_name")) mCustomName = tag.getString("custom_name");
            if (tag.contains("priority")) mPriority = tag.getInt("priority");
            if (tag.contains("limit")) getTransferHandler().setLimit(tag.getLong("limit"));
            if (tag.contains("forced_loading")) mForcedLoading = FluxConfig.enableChunkLoading && tag.getBoolean("forced_loading");
        }
    }
}
