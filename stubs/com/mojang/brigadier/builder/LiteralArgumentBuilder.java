// Stand-in for Brigadier's LiteralArgumentBuilder: a node that takes the word equal to its name.
package com.mojang.brigadier.builder;

import java.util.*;

public class LiteralArgumentBuilder<S> extends ArgumentBuilder<S, LiteralArgumentBuilder<S>> {
    final String name;

    LiteralArgumentBuilder(String name) { this.name = name; }

    public static <S> LiteralArgumentBuilder<S> literal(String name) { return new LiteralArgumentBuilder<>(name); }

    boolean accepts(String word, Map<String, Object> arguments) { return word.equals(name); }
}
