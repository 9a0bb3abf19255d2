// Stand-in for Minecraft 1.21.1: plain behaviour for this mod's calls, not the game's code.
package net.minecraft.client.gui;

public class Font {
    public final int lineHeight = 9;

    public int width(String text) {
        return text.length() * 6;
    }
}
