// Stand-in for Minecraft's UseOnContext.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

public class UseOnContext {
    private final Player mPlayer;
    private final BlockHitResult mHit;

    /**
     * Drops the hand, which the game's context keeps for getHand.
     */
    public UseOnContext(Player player, InteractionHand hand, BlockHitResult hit) {
        mPlayer = player;
        mHit = hit;
    }

    public Level getLevel() { return mPlayer.level(); }
    public Player getPlayer() { return mPlayer; }
    public BlockPos getClickedPos() { return mHit.getBlockPos(); }
}
