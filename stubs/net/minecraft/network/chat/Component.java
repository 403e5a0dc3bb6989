// Stand-in for Minecraft's Component: a message, printed untranslated as key[arguments].
package net.minecraft.network.chat;

import java.util.*;

public record Component(String key, Object... arguments) {
    public static Component translatable(String key, Object... arguments) { return new Component(key, arguments); }

    public String toString() { return key + Arrays.toString(arguments); }
}
