// Stand-in for Minecraft 1.21.1; not the game's code.
package net.minecraft.world.item;

public class AxeItem extends DiggerItem {
    public AxeItem(Tier tier, Properties properties) {
        super(tier, properties);
    }
}
