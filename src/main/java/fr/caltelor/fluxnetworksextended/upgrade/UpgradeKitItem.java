/*
 * Upgrades a flux plug or point to this item's tier when the player uses it on the block, and
 * tells the player the result. onItemUseFirst skips any other block. On the client it only
 * predicts the outcome with accepts. On the server it runs DeviceUpgrade.upgrade and turns each
 * Result into feedback: on success it uses up one kit and plays a sound; otherwise it shows a rank
 * mismatch or access-denied message. The tooltip names the blocks from targets(), which have
 * exactly the rank that accepts requires.
 */
package fr.caltelor.fluxnetworksextended.upgrade;

import fr.caltelor.fluxnetworksextended.block.TierTooltip;
import fr.caltelor.fluxnetworksextended.registry.FNERegistries;
import fr.caltelor.fluxnetworksextended.tier.FluxTier;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

import sonar.fluxnetworks.api.FluxTranslate;
import sonar.fluxnetworks.register.RegistryBlocks;

/** An upgrade kit: right-click a device of the directly previous tier to upgrade it; the kit is consumed outside creative. */
public class UpgradeKitItem extends Item {
    private final FluxTier mTier;

    public UpgradeKitItem(FluxTier tier, Item.Properties props) {
        super(props);
        mTier = tier;
    }

    public FluxTier getTier() { return mTier; }

    @Override
    public InteractionResult onItemUseFirst(ItemStack stack, UseOnContext context) {
        Level level = context.getLevel();
        Player player = context.getPlayer();
        BlockPos pos = context.getClickedPos();
        // PASS for blocks of rank -1 or when there is no player lets normal item and block use go
        // on.
        if (player == null || DeviceUpgrade.rank(level.getBlockState(pos)) < 0) return InteractionResult.PASS;
        // The client only predicts success so the hand swings; the block is swapped only on the
        // server.
        if (level.isClientSide)
            return DeviceUpgrade.accepts(mTier, level.getBlockState(pos)) ? InteractionResult.SUCCESS : InteractionResult.FAIL;
        switch (DeviceUpgrade.upgrade((ServerLevel) level, pos, mTier, player)) {
            case UPGRADED -> {
                if (!player.getAbilities().instabuild) stack.shrink(1);
                level.playSound(null, pos, SoundEvents.SMITHING_TABLE_USE, SoundSource.BLOCKS, 1.0f, 1.0f);
                // The name is read after the swap, so it names the new tiered block.
                player.displayClientMessage(Component.translatable("message.fluxnetworksextended.upgraded",
                        level.getBlockState(pos).getBlock().getName().withStyle(mTier.color())), true);
                return InteractionResult.SUCCESS;
            }
            case WRONG_TIER -> {
                // Example: a gargantuan kit (ordinal 1) used on a base plug (rank 0) shows rank
                // names for 1 and 0.
                player.displayClientMessage(Component.translatable("message.fluxnetworksextended.wrong_tier",
                        TierTooltip.rankName(mTier.ordinal()),
                        TierTooltip.rankName(DeviceUpgrade.rank(level.getBlockState(pos)))).withStyle(ChatFormatting.RED), true);
                return InteractionResult.FAIL;
            }
            case ACCESS_DENIED -> {
                player.displayClientMessage(FluxTranslate.ACCESS_DENIED, true);
                return InteractionResult.FAIL;
            }
            // NOT_A_DEVICE, including a new block that has no flux tile entity after the swap,
            // falls through to PASS.
            default -> { return InteractionResult.PASS; }
        }
    }

    /** Plug and point of the directly previous tier (the base Flux Networks ones for the first tier). */
    private Block[] targets() {
        // Ordinal 0 targets the base blocks; ultimate (ordinal 2) targets the gargantuan plug and
        // point, whose rank is 2.
        if (mTier.ordinal() == 0) return new Block[] { RegistryBlocks.FLUX_PLUG.get(), RegistryBlocks.FLUX_POINT.get() };
        FluxTier prev = FluxTier.values()[mTier.ordinal() - 1];
        return new Block[] { FNERegistries.PLUGS.get(prev).get(), FNERegistries.POINTS.get(prev).get() };
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        super.appendHoverText(stack, context, tooltip, flag);
        appendKitTooltip(tooltip);
    }

    // Target blocks, what the upgrade keeps, then the tier's details.
    private void appendKitTooltip(List<Component> tooltip) {
        Block[] targets = targets();
        // Index 0 is the plug and index 1 the point, the order targets() builds them in.
        tooltip.add(Component.translatable("tooltip.fluxnetworksextended.upgrade_kit.target", targets[0].getName(), targets[1].getName())
                .withStyle(ChatFormatting.GRAY));
        tooltip.add(Component.translatable("tooltip.fluxnetworksextended.upgrade_kit.keeps").withStyle(ChatFormatting.GRAY));
        TierTooltip.append(mTier, tooltip);
    }
}
