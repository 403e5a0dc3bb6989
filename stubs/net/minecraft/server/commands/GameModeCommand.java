// Stand-in for Minecraft's GameModeCommand, the mod's mixin target: /gamemode <mode> [target].
package net.minecraft.server.commands;

import com.mojang.brigadier.arguments.*;
import com.mojang.brigadier.builder.*;
import com.mojang.brigadier.context.*;
import java.util.*;
import net.minecraft.commands.*;
import net.minecraft.server.level.*;
import net.minecraft.world.level.*;

public class GameModeCommand {
    public static void register(ArgumentBuilder<CommandSourceStack, ?> commands) {
        // No node executes here, unlike Minecraft's, which runs a mode change with or without a
        // target.
        commands.then(LiteralArgumentBuilder.<CommandSourceStack>literal("gamemode")
                .then(Commands.argument("gamemode", StringArgumentType.word())));
    }

    private static int setMode(CommandContext<CommandSourceStack> context, Collection<ServerPlayer> players, GameType type) {
        return (int) players.stream().filter(player -> setGameMode(context.getSource(), player, type)).count();
    }

    private static boolean setGameMode(CommandSourceStack source, ServerPlayer player, GameType type) { return player.setGameMode(type); }
}
