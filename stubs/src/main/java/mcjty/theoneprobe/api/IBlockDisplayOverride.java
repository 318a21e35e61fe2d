// Stand-in for The One Probe's IBlockDisplayOverride.
package mcjty.theoneprobe.api;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public interface IBlockDisplayOverride {
    boolean overrideStandardInfo(ProbeMode mode, IProbeInfo info, Player player, Level world, BlockState state, IProbeHitData data);
}
