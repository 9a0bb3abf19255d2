// Stand-in for Minecraft 1.21.1; not the game's code.
package net.minecraft.client.multiplayer;

import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    private final Level serverLevel;

    public ClientLevel(Level serverLevel) {
        super(true, serverLevel);
        this.serverLevel = serverLevel;
    }

    /**
     * Reads the server level's clock; the game's client level syncs its own by packet.
     */
    @Override
    public long getGameTime() {
        return serverLevel.getGameTime();
    }

    @Override
    public long getDayTime() {
        return serverLevel.getDayTime();
    }
}
