// Stand-in for Minecraft's CommandSourceStack: who runs a command, the console or a player.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.*;
import java.util.*;
import java.util.function.*;
import net.minecraft.network.chat.*;
import net.minecraft.server.level.*;

public record CommandSourceStack(ServerLevel getLevel, List<ServerPlayer> players, ServerPlayer getEntity) {
    public ServerPlayer getPlayerOrException() {
        if (getEntity == null) throw new CommandSyntaxException("permissions.requires.player");
        return getEntity;
    }

    /**
     * Always prints, unlike Minecraft, which can suppress feedback.
     */
    public void sendSuccess(Supplier<Component> message, boolean broadcast) { System.out.println(message.get()); }
}
