// Stand-in for Minecraft's ServerLevel: the world's game rules.
package net.minecraft.server.level;

import net.minecraft.world.level.gamerules.*;

public record ServerLevel(GameRules getGameRules) {}
