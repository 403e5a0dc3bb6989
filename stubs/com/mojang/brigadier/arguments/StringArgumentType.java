// Stand-in for Brigadier's StringArgumentType: a single word.
package com.mojang.brigadier.arguments;

import java.util.function.*;

public class StringArgumentType {
    /**
     * An identity function here; Brigadier returns an ArgumentType.
     */
    public static Function<String, String> word() { return word -> word; }
}
