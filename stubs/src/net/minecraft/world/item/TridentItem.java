// Stand-in for Minecraft 1.21.1; not the game's code.
package net.minecraft.world.item;

public class TridentItem extends Item {
    public TridentItem(Properties properties) {
        super(properties);
    }
}
