// Stand-in for Minecraft 1.21.1: plain behaviour for this mod's calls, not the game's code.
package net.minecraft.world.item.enchantment;

import net.minecraft.network.chat.Component;

public class Enchantment {
    private final Component description;
    private final int maxLevel;

    public Enchantment(Component description, int maxLevel) {
        this.description = description;
        this.maxLevel = maxLevel;
    }
}
