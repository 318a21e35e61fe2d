package fr.caltelor.fluxnetworksextended.block;

import fr.caltelor.fluxnetworksextended.device.TileTieredPlug;
import fr.caltelor.fluxnetworksextended.tier.FluxTier;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

import sonar.fluxnetworks.common.block.FluxConnectorBlock;

/**
 * A Flux Plug of one tier. The tier is fixed per block, so DeviceUpgrade and the probe lines read
 * it from the block state alone.
 */
public class TieredPlugBlock extends FluxConnectorBlock {

    private final FluxTier mTier;

    public TieredPlugBlock(FluxTier tier, BlockBehaviour.Properties props) {
        super(props);
        mTier = tier;
    }

    public FluxTier getTier() {
        return mTier;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new TileTieredPlug(pos, state);
    }

    @Override
    public void appendHoverText(ItemStack stack, Item.TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        // The tier lines come first, on top of the base description.
        TierTooltip.append(mTier, tooltip);
        super.appendHoverText(stack, context, tooltip, flag);
    }
}
