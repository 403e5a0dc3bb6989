// Stand-in for Minecraft's GameType: the game modes.
package net.minecraft.world.level;

import java.util.*;

public enum GameType {
    SURVIVAL, CREATIVE, ADVENTURE, SPECTATOR;

    public String getName() { return name().toLowerCase(); }

    public static GameType byName(String name, GameType fallback) {
        return Arrays.stream(values()).filter(type -> type.getName().equals(name)).findFirst().orElse(fallback);
    }
}
