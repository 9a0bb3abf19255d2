// Stand-in for Minecraft 1.21.1: plain behaviour for this mod's calls, not the game's code.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

public class GuiGraphics {
    public record DrawnText(String text, int x, int y, int color) {
    }

    public final List<DrawnText> drawnText = new ArrayList<>();

    public int drawString(Font font, String text, int x, int y, int color) {
        drawnText.add(new DrawnText(text, x, y, color));
        return x + font.width(text);
    }

    public int drawString(Font font, Component text, int x, int y, int color) {
        return drawString(font, text.getString(), x, y, color);
    }

    public void drawCenteredString(Font font, String text, int x, int y, int color) {
        drawString(font, text, x - font.width(text) / 2, y, color);
    }

    public void drawCenteredString(Font font, Component text, int x, int y, int color) {
        drawCenteredString(font, text.getString(), x, y, color);
    }
}
