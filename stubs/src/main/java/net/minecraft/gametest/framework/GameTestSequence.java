// Stand-in for Minecraft's GameTestSequence: steps scheduled one after another.
package net.minecraft.gametest.framework;

public class GameTestSequence {
    private final GameTestHelper mHelper;
    private int mDelay;

    GameTestSequence(GameTestHelper helper) { mHelper = helper; }

    public GameTestSequence thenIdle(int ticks) {
        mDelay += ticks;
        return this;
    }

    public GameTestSequence thenExecute(Runnable step) {
        mHelper.runAfterDelay(mDelay, step);
        return this;
    }

    public void thenSucceed() { thenExecute(mHelper::succeed); }
}
