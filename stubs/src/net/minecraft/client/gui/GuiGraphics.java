// Stand-in for Minecraft 1.21.1; not the game's code.
package net.minecraft.client.gui;

import java.util.*;

import net.minecraft.network.chat.Component;

public class GuiGraphics {
    public record DrawnText(String text, int x, int y, int color) {
    }

    public final List<DrawnText> drawnText = new ArrayList<>();

    public void drawCenteredString(Font font, Component text, int x, int y, int color) {
        String s = text.getString();
        // This only records the text; the game renders it.
        drawnText.add(new DrawnText(s, x - font.width(s) / 2, y, color));
    }
}
