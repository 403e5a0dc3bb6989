// Stand-in for Minecraft's GameRules: boolean rules by name.
package net.minecraft.world.level.gamerules;

import java.util.*;

public class GameRules {
    public static final String SEND_COMMAND_FEEDBACK = "sendCommandFeedback";
    final Map<String, Boolean> rules = new HashMap<>(Map.of(SEND_COMMAND_FEEDBACK, true));

    public boolean get(String rule) { return rules.get(rule); }
}
