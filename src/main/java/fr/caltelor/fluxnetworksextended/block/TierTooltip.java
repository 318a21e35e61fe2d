package fr.caltelor.fluxnetworksextended.block;

import fr.caltelor.fluxnetworksextended.FNEConfig;
import fr.caltelor.fluxnetworksextended.FluxNetworksExtended;
import fr.caltelor.fluxnetworksextended.tier.FluxTier;
import fr.caltelor.fluxnetworksextended.upgrade.DeviceUpgrade;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.block.state.BlockState;

import sonar.fluxnetworks.api.energy.EnergyType;

/**
 * Tooltip text for the tiered devices.
 */
public final class TierTooltip {

    private TierTooltip() {
    }

    /**
     * The two lines every tiered device shows on top of its own description.
     */
    public static void append(FluxTier tier, List<Component> tooltip) {
        tooltip.add(Component.translatable("tooltip.fluxnetworksextended.tier", name(tier)));
        tooltip.add(Component.translatable("tooltip.fluxnetworksextended.max_limit", maxLimit(tier.maxLimit()))
                .withStyle(ChatFormatting.GRAY));
    }

    /**
     * The tier line for a device in the world, or null when it has no tier to show. The tier is
     * read from the block state.
     */
    @Nullable
    public static Component probeLine(BlockState state) {
        // Rank 0 is a basic device, and ranks from 1 up map to FluxTier.values()[rank - 1]. Any
        // other rank shows no line.
        int rank = DeviceUpgrade.rank(state);
        if (rank > 0) {
            // This depends on the FluxTier declaration order: rank 1 is the first constant.
            // Reordering the enum changes the tier shown for placed devices.
            FluxTier tier = FluxTier.values()[rank - 1];
            return Component.translatable("probe.fluxnetworksextended.tier", name(tier), maxLimit(tier.maxLimit()));
        }
        // The basic devices are left off unless they are actually capped, rather than showing a
        // default "Basic" tier that would add nothing.
        if (rank == 0 && FNEConfig.capBasicDevices()) {
            return Component.translatable("probe.fluxnetworksextended.tier", rankName(0),
                    maxLimit(FNEConfig.basicMaxLimit()));
        }
        return null;
    }

    /** The tier name of a rank. */
    public static Component rankName(int rank) {
        // Uses the same rank - 1 mapping as probeLine. A rank of 0 or below shows as basic.
        return rank > 0 ? name(FluxTier.values()[rank - 1])
                : Component.translatable("tier.fluxnetworksextended.basic").withStyle(ChatFormatting.GRAY);
    }

    private static Component name(FluxTier tier) {
        // The key is tier.fluxnetworksextended.<id>, so every tier id needs a lang entry.
        return Component.translatable("tier." + FluxNetworksExtended.MOD_ID + "." + tier.id())
                .withStyle(tier.color());
    }

    private static Component maxLimit(long max) {
        // The limit is formatted as FE per tick by the Flux Networks usage formatter.
        return Component.literal(EnergyType.FE.getUsage(max));
    }
}
