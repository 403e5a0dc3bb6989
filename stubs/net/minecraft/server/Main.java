// Stand-in for Minecraft's dedicated server: the players named in args are online; each console
// line is a command of the console, or of the player named before ": ".
package net.minecraft.server;

import com.mojang.brigadier.builder.*;
import java.util.*;
import net.minecraft.commands.*;
import net.minecraft.server.commands.*;
import net.minecraft.server.level.*;
import net.minecraft.world.level.gamerules.*;

public class Main {
    public static void main(String[] args) {
        List<ServerPlayer> players = Arrays.stream(args).map(ServerPlayer::new).toList();
        ServerLevel level = new ServerLevel(new GameRules());
        LiteralArgumentBuilder<CommandSourceStack> root = LiteralArgumentBuilder.literal("");
        GameModeCommand.register(root);
        for (Scanner console = new Scanner(System.in); console.hasNextLine(); ) {
            String[] line = console.nextLine().split(": ", 2);
            try {
                ServerPlayer entity = line.length < 2 ? null : players.stream()
                        .filter(player -> player.getDisplayName().equals(line[0])).findFirst().orElseThrow();
                System.out.println(root.execute(line[line.length - 1], new CommandSourceStack(level, players, entity)));
            } catch (Exception exception) {
                System.out.println(exception.getMessage());
            }
        }
    }
}
