// Stand-in for Minecraft 1.21.1; not the game's code.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

public class TagMatchTest extends RuleTest {
    public final TagKey<Block> tag;

    public TagMatchTest(TagKey<Block> tag) {
        this.tag = tag;
    }
}
