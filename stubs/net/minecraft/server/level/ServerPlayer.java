// Stand-in for Minecraft's ServerPlayer: an online player, known by name.
package net.minecraft.server.level;

import java.util.*;
import net.minecraft.network.chat.*;
import net.minecraft.world.level.*;

public class ServerPlayer {
    final String name;
    GameType mode = GameType.SURVIVAL;

    public ServerPlayer(String name) { this.name = name; }

    public UUID getUUID() { return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes()); }

    /**
     * Returns a plain String; Minecraft's returns a Component.
     */
    public String getDisplayName() { return name; }

    public boolean setGameMode(GameType type) { return mode != (mode = type); }

    public void sendSystemMessage(Component message) { System.out.println(name + ": " + message); }
}
