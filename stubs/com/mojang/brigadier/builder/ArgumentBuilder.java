// Stand-in for Brigadier's ArgumentBuilder: a builder is its own node of the command tree.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.context.*;
import com.mojang.brigadier.exceptions.*;
import java.util.*;
import java.util.function.*;

@SuppressWarnings("unchecked")
public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
    final List<ArgumentBuilder<S, ?>> children = new ArrayList<>();
    ToIntFunction<CommandContext<S>> command;

    public T then(ArgumentBuilder<S, ?> child) {
        children.add(child);
        return (T) this;
    }

    public T executes(ToIntFunction<CommandContext<S>> command) {
        this.command = command;
        return (T) this;
    }

    abstract boolean accepts(String word, Map<String, Object> arguments);

    /**
     * Brigadier dispatches through CommandDispatcher, not builders; here each space-split word
     * goes to the first accepting child.
     */
    public int execute(String input, S source) {
        Map<String, Object> arguments = new HashMap<>();
        ArgumentBuilder<S, ?> node = this;
        for (String word : input.split(" ")) {
            node = node.children.stream().filter(child -> child.accepts(word, arguments)).findFirst()
                    .orElseThrow(() -> new CommandSyntaxException("command.unknown.argument"));
        }
        return node.command.applyAsInt(new CommandContext<>(source, arguments));
    }
}
