// Stand-in for Minecraft's EntityArgument: online players by name, or all of them for @a.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.context.*;
import com.mojang.brigadier.exceptions.*;
import java.util.*;
import java.util.function.*;
import net.minecraft.commands.*;
import net.minecraft.server.level.*;

public class EntityArgument {
    public static Function<String, String> players() { return name -> name; }

    public static Collection<ServerPlayer> getPlayers(CommandContext<CommandSourceStack> context, String name) {
        String target = context.getArgument(name, String.class);
        List<ServerPlayer> players = context.getSource().players().stream()
                .filter(player -> target.equals("@a") || player.getDisplayName().equals(target)).toList();
        if (players.isEmpty()) throw new CommandSyntaxException("argument.entity.notfound.player");
        return players;
    }
}
