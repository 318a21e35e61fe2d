// Stand-in for Minecraft's GameTestHelper: a test's view of the level from its origin, and its schedule.
package net.minecraft.gametest.framework;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class GameTestHelper {
    private final ServerLevel mLevel;
    private final BlockPos mOrigin;
    private final List<Scheduled> mScheduled = new ArrayList<>();
    private Runnable mSucceedWhen;
    private GameTestAssertException mLastFailure;
    private long mTick;
    private boolean mSucceeded;

    public GameTestHelper(ServerLevel level, BlockPos origin) {
        mLevel = level;
        mOrigin = origin;
    }

    public ServerLevel getLevel() { return mLevel; }

    /**
     * Adds the origin only; Minecraft also applies the test structure's rotation.
     */
    public BlockPos absolutePos(BlockPos pos) { return mOrigin.offset(pos.getX(), pos.getY(), pos.getZ()); }

    public void setBlock(BlockPos pos, Block block) { setBlock(pos, block.defaultBlockState()); }

    public void setBlock(BlockPos pos, BlockState state) { mLevel.setBlock(absolutePos(pos), state, Block.UPDATE_ALL); }

    public BlockState getBlockState(BlockPos pos) { return mLevel.getBlockState(absolutePos(pos)); }

    public BlockEntity getBlockEntity(BlockPos pos) { return mLevel.getBlockEntity(absolutePos(pos)); }

    public void assertTrue(boolean condition, String message) {
        if (!condition) throw new GameTestAssertException(message);
    }

    public void assertBlock(BlockPos pos, Predicate<Block> predicate, String message) {
        assertTrue(predicate.test(getBlockState(pos).getBlock()), message + " at " + pos);
    }

    public void succeed() { mSucceeded = true; }

    public void succeedWhen(Runnable check) { mSucceedWhen = check; }

    public void runAfterDelay(long delay, Runnable task) { mScheduled.add(new Scheduled(mTick + delay, task)); }

    public GameTestSequence startSequence() { return new GameTestSequence(this); }

    public boolean hasSucceeded() { return mSucceeded; }

    public GameTestAssertException getLastFailure() { return mLastFailure; }

    // Runs what is due this tick; a failed succeedWhen check is tried again next tick.
    public void tick() {
        for (Scheduled task : new ArrayList<>(mScheduled)) {
            if (task.tick() <= mTick && !mSucceeded) {
                mScheduled.remove(task);
                task.task().run();
            }
        }
        if (mSucceedWhen != null && !mSucceeded) {
            try {
                mSucceedWhen.run();
                mSucceeded = true;
            } catch (GameTestAssertException e) {
                mLastFailure = e;
            }
        }
        mTick++;
    }

    private record Scheduled(long tick, Runnable task) {
    }
}
