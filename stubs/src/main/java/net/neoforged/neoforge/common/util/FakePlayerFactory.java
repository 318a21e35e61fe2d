// Stand-in for NeoForge's FakePlayerFactory: one fake player a level.
package net.neoforged.neoforge.common.util;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

public final class FakePlayerFactory {
    private static final UUID MINECRAFT = UUID.nameUUIDFromBytes("[Minecraft]".getBytes(StandardCharsets.UTF_8));
    private static final Map<ServerLevel, ServerPlayer> PLAYERS = new HashMap<>();

    public static ServerPlayer getMinecraft(ServerLevel level) {
        // NeoForge hands back a FakePlayer subclass, while this stub builds a plain ServerPlayer
        // for the level.
        return PLAYERS.computeIfAbsent(level, l -> new ServerPlayer(l, MINECRAFT));
    }
}
