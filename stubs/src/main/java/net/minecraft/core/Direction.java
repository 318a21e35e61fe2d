// Stand-in for Minecraft's Direction.
package net.minecraft.core;

public enum Direction {
    DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);

    final int mDx, mDy, mDz;

    Direction(int dx, int dy, int dz) { mDx = dx; mDy = dy; mDz = dz; }

    public Direction getOpposite() { return values()[ordinal() ^ 1]; }
}
