// Stand-in for Brigadier's DynamicCommandExceptionType: an error made from a value.
package com.mojang.brigadier.exceptions;

import java.util.function.*;

public record DynamicCommandExceptionType(Function<Object, ?> function) {
    public CommandSyntaxException create(Object value) { return new CommandSyntaxException("" + function.apply(value)); }
}
