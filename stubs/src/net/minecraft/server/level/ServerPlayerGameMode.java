// Stand-in for Minecraft 1.21.1; not the game's code.
package net.minecraft.server.level;

import net.minecraft.world.level.GameType;

public class ServerPlayerGameMode {
    private GameType gameModeForPlayer = GameType.SURVIVAL;

    public GameType getGameModeForPlayer() {
        return gameModeForPlayer;
    }

    /**
     * Only stores the mode; the game also updates the player's abilities.
     */
    public boolean changeGameModeForPlayer(GameType gameType) {
        if (gameType == gameModeForPlayer) return false;
        gameModeForPlayer = gameType;
        return true;
    }

    public boolean isCreative() {
        return gameModeForPlayer.isCreative();
    }
}
