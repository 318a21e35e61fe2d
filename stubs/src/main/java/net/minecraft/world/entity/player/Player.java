// Stand-in for Minecraft's Player: its id, level, abilities, hands and last message.
package net.minecraft.world.entity.player;

import java.util.EnumMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player {
    private final Level mLevel;
    private final UUID mUUID;
    private final Abilities mAbilities = new Abilities();
    private final Map<InteractionHand, ItemStack> mHands = new EnumMap<>(InteractionHand.class);
    private Component mLastMessage;

    public Player(Level level, UUID uuid) {
        mLevel = level;
        mUUID = uuid;
    }

    public Level level() { return mLevel; }
    public UUID getUUID() { return mUUID; }
    public Abilities getAbilities() { return mAbilities; }

    public ItemStack getItemInHand(InteractionHand hand) { return mHands.getOrDefault(hand, ItemStack.EMPTY); }
    public void setItemInHand(InteractionHand hand, ItemStack stack) { mHands.put(hand, stack); }

    /**
     * Only keeps the message for getLastMessage and ignores actionBar, where the game's Player
     * shows the message to the player.
     */
    public void displayClientMessage(Component message, boolean actionBar) { mLastMessage = message; }
    public Component getLastMessage() { return mLastMessage; }
}
