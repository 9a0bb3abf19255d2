// Stand-in for Minecraft 1.21.1; not the game's code.
package net.minecraft.data.recipes;

/**
 * Holds only some of the game's recipe categories.
 */
public enum RecipeCategory {
    BUILDING_BLOCKS("building_blocks", "building"),
    TOOLS("tools", "equipment"),
    COMBAT("combat", "equipment"),
    FOOD("food", "misc"),
    MISC("misc", "misc");

    private final String folderName;
    final String craftingBookCategory;

    RecipeCategory(String folderName, String craftingBookCategory) {
        this.folderName = folderName;
        this.craftingBookCategory = craftingBookCategory;
    }

    public String getFolderName() {
        return folderName;
    }
}
