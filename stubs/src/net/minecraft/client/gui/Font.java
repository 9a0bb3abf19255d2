// Stand-in for Minecraft 1.21.1; not the game's code.
package net.minecraft.client.gui;

public class Font {
    public int width(String text) {
        return text.length() * 6;
    }
}
