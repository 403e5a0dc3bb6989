// Stand-in for Minecraft's Commands: argument nodes.
package net.minecraft.commands;

import com.mojang.brigadier.builder.*;
import java.util.function.*;

public class Commands {
    /**
     * Minecraft's version takes an ArgumentType instead.
     */
    public static <T> RequiredArgumentBuilder<CommandSourceStack, T> argument(String name, Function<String, T> type) {
        return RequiredArgumentBuilder.argument(name, type);
    }
}
