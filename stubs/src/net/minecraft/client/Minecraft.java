// Stand-in for Minecraft 1.21.1; not the game's code.
package net.minecraft.client;

import javax.annotation.Nullable;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.player.Player;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    @Nullable
    public ClientLevel level;
    @Nullable
    public Player player;
    @Nullable
    public Screen screen;
    public final Font font = new Font();

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public void setScreen(@Nullable Screen newScreen) {
        if (this.screen != null && this.screen != newScreen) {
            this.screen.removed();
        }
        this.screen = newScreen;
        if (newScreen != null) {
            // The size is fixed at 427 by 240 here; the game passes the window's scaled GUI width
            // and height.
            newScreen.init(this, 427, 240);
        }
    }

    public void connect(@Nullable Player localPlayer, @Nullable ClientLevel clientLevel) {
        setScreen(null);
        this.player = localPlayer;
        this.level = clientLevel;
    }
}
