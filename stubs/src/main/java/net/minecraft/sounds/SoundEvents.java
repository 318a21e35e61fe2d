// Stand-in for Minecraft's SoundEvents.
package net.minecraft.sounds;

public final class SoundEvents {
    public static final SoundEvent SMITHING_TABLE_USE = new SoundEvent("block.smithing_table.use");
}
