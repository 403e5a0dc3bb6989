// Stand-in for Brigadier's RequiredArgumentBuilder: a node that takes any word as an argument.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.context.*;
import com.mojang.brigadier.suggestion.*;
import java.util.*;
import java.util.function.*;

public class RequiredArgumentBuilder<S, T> extends ArgumentBuilder<S, RequiredArgumentBuilder<S, T>> {
    final String name;
    final Function<String, T> type;

    RequiredArgumentBuilder(String name, Function<String, T> type) {
        this.name = name;
        this.type = type;
    }

    public static <S, T> RequiredArgumentBuilder<S, T> argument(String name, Function<String, T> type) {
        return new RequiredArgumentBuilder<>(name, type);
    }

    /**
     * The provider is dropped here; Brigadier keeps it to offer suggestions.
     */
    public RequiredArgumentBuilder<S, T> suggests(BiFunction<CommandContext<S>, SuggestionsBuilder, ?> provider) { return this; }

    boolean accepts(String word, Map<String, Object> arguments) {
        arguments.put(name, type.apply(word));
        return true;
    }
}
