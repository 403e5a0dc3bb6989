/*
 * Extends the /gamemode command with a "hardcore" choice. The register redirect swaps the vanilla
 * game mode argument for a free word argument. Its executors pass vanilla mode names to vanilla
 * setMode through the invoker and send "hardcore" to setHardcoreMode. Making a player hardcore
 * puts them in survival and adds their UUID to GameModeHardcoreData. The redirect inside vanilla
 * setGameMode removes that UUID again whenever a vanilla mode is applied, and each change to the
 * shared set is saved to disk.
 */
package io.gitlab.beldero.hardcore.mixins;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;

import io.gitlab.beldero.hardcore.GameModeHardcoreData;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.commands.GameModeCommand;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.gamerules.GameRules;

import org.jetbrains.annotations.Contract;
import org.jspecify.annotations.NonNull;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.gen.Invoker;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(GameModeCommand.class)
abstract class GameModeCommandMixin {
    /**
     * Reuses the vanilla invalid-game-mode translation key, so an unknown word gets the same
     * message players already know.
     */
    @Unique
    private static final DynamicCommandExceptionType UNKNOWN_GAME_MODE =
            new DynamicCommandExceptionType((value) ->
                    Component.translatable("argument.gamemode.invalid", value)
            );

    /**
     * Invoker for vanilla GameModeCommand.setMode. Mixin supplies the real body at runtime, so
     * this throw is reached only if the invoker was not applied.
     */
    @Invoker("setMode")
    static int setMode(CommandContext<CommandSourceStack> context, Collection<ServerPlayer> players, GameType type) {
        throw new AssertionError();
    }

    // Replaces the vanilla game mode argument with a word argument that also accepts "hardcore"
    @Redirect(method = "register",
            at = @At(value = "INVOKE",
                    target = "Lcom/mojang/brigadier/builder/LiteralArgumentBuilder;then(Lcom/mojang/brigadier/builder/ArgumentBuilder;)Lcom/mojang/brigadier/builder/ArgumentBuilder;"))
    @Contract("_, _ -> param1")
    private static @NonNull ArgumentBuilder<CommandSourceStack, LiteralArgumentBuilder<CommandSourceStack>> register(
            @NonNull LiteralArgumentBuilder<CommandSourceStack> instance,
            ArgumentBuilder<CommandSourceStack, LiteralArgumentBuilder<CommandSourceStack>> argumentBuilder
    ) {
        // Each matched then call in register gets this subtree in place of the vanilla argument,
        // which is discarded. Returning the receiver keeps the builder chain working as the
        // original call would.
        instance.then(
                Commands
                        .argument("gamemode", StringArgumentType.word())
                        .suggests((context, suggestionsBuilder) -> {
                            // Suggests every vanilla mode name, then "hardcore". Because the word
                            // type accepts any token, the executors do the validation.
                            for (GameType type : GameType.values()) {
                                suggestionsBuilder.suggest(type.getName());
                            }
                            suggestionsBuilder.suggest("hardcore");
                            return suggestionsBuilder.buildFuture();
                        })
                        .executes(GameModeCommandMixin::executeSingleTarget)
                        .then(Commands.argument("target", EntityArgument.players())
                                .executes(GameModeCommandMixin::executeMultipleTargets))
        );

        return instance;
    }

    @Unique
    private static int executeSingleTarget(@NonNull CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        String mode = context.getArgument("gamemode", String.class);
        // With a null fallback, byName returns null for any name that is not a vanilla mode, so
        // vanilla names are matched first. For example, "creative" goes to setMode, while
        // "hardcore" falls through to the check below.
        GameType type = GameType.byName(mode, null);

        if (type != null) {
            return setMode(
                    context,
                    Collections.singleton(context.getSource().getPlayerOrException()),
                    type
            );
        }

        if (mode.equals("hardcore")) {
            return setHardcoreMode(context, Collections.singleton(context.getSource().getPlayerOrException()));
        }

        // Any other word, for example "hard", fails with the vanilla invalid game mode message.
        throw UNKNOWN_GAME_MODE.create(mode);
    }

    @Unique
    private static int executeMultipleTargets(@NonNull CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        String mode = context.getArgument("gamemode", String.class);
        // Targets are resolved before the mode is checked, so a selector that matches no players
        // fails even when the mode word is unknown.
        Collection<ServerPlayer> players = EntityArgument.getPlayers(context, "target");
        GameType type = GameType.byName(mode, null);

        if (type != null) {
            return setMode(context, players, type);
        }

        if (mode.equals("hardcore")) {
            return setHardcoreMode(context, players);
        }

        throw UNKNOWN_GAME_MODE.create(mode);
    }

    @Unique
    private static int setHardcoreMode(CommandContext<CommandSourceStack> context, @NonNull Collection<ServerPlayer> players) {
        // Only players newly made hardcore are counted. For example, three targets with one
        // already hardcore returns 2.
        int count = 0;
        for (ServerPlayer player : players) {
            if (setHardcore(context.getSource(), player)) {
                count++;
            }
        }

        try {
            // Saved once after the loop, even when no player changed. A write failure reaches the
            // command as an unchecked exception.
            GameModeHardcoreData.save();
        } catch (IOException exception) {
            throw new RuntimeException(exception);
        }

        return count;
    }

    @Unique
    private static boolean setHardcore(CommandSourceStack source, @NonNull ServerPlayer player) {
        // Set.add returns false for a player already in the set, so a repeat request neither
        // resets their mode nor sends feedback.
        if (GameModeHardcoreData.hardcoreUUIDs.add(player.getUUID())) {
            // Hardcore exists only as membership in the UUID set; the player's actual game mode is
            // plain survival.
            player.setGameMode(GameType.SURVIVAL);
            logHardcoreChange(source, player);
            return true;
        }

        return false;
    }

    // Leaving hardcore counts as a change even when the underlying game mode stays the same
    @Redirect(method = "setGameMode(Lnet/minecraft/commands/CommandSourceStack;Lnet/minecraft/server/level/ServerPlayer;Lnet/minecraft/world/level/GameType;)Z",
            at = @At(value = "INVOKE",
                    target = "Lnet/minecraft/server/level/ServerPlayer;setGameMode(Lnet/minecraft/world/level/GameType;)Z"))
    private static boolean acknowledgeChangeFromHardcore(@NonNull ServerPlayer instance, GameType mode) throws IOException {
        // The vanilla mode change is applied before hardcore status is checked, so it happens
        // whatever the set holds.
        boolean changed = instance.setGameMode(mode);

        // Any vanilla mode given through this command clears hardcore status. For example, a
        // hardcore player sent to survival is already in survival, so changed is false, but the
        // removal makes this return true.
        if (GameModeHardcoreData.hardcoreUUIDs.remove(instance.getUUID())) {
            GameModeHardcoreData.save();
            return true;
        }

        return changed;
    }

    @Unique
    private static void logHardcoreChange(@NonNull CommandSourceStack source, ServerPlayer target) {
        Component mode = Component.translatable("gameMode.hardcore");
        // A player changing their own mode gets the single self message. Otherwise the target is
        // told directly and the source gets the other-player message.
        if (source.getEntity() == target) {
            source.sendSuccess(
                    () -> Component.translatable("commands.gamemode.success.self", mode),
                    true
            );
        } else {
            // The target's notice depends on the SEND_COMMAND_FEEDBACK game rule; the sendSuccess
            // call below is made either way.
            if (source.getLevel().getGameRules().get(GameRules.SEND_COMMAND_FEEDBACK)) {
                target.sendSystemMessage(
                        Component.translatable("gameMode.changed", mode)
                );
            }

            source.sendSuccess(
                    () -> Component.translatable("commands.gamemode.success.other", target.getDisplayName(), mode),
                    true
            );
        }
    }
}
