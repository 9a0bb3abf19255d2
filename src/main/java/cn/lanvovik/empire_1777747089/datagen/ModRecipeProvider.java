/*
 * Generates the mod's crafting recipes during data generation. The overridden buildRecipes method
 * builds each recipe with the vanilla shaped or shapeless builder and hands it to the supplied
 * RecipeOutput, which writes the recipe and its unlock advancement. The recipes chain into one
 * another: fragments become slabs, slabs become nether obsidian gear, gold and diamond become an
 * ingot that feeds plates and tools, and netherrack armor pieces are upgraded into soul armor.
 * Every recipe carries an unlock criterion tied to one of its own inputs, and the recipes share no
 * state beyond the output sink.
 */
package cn.lanvovik.empire_1777747089.datagen;

import cn.lanvovik.empire_1777747089.item.ModItems;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.data.recipes.RecipeCategory;
import net.minecraft.data.recipes.RecipeOutput;
import net.minecraft.data.recipes.RecipeProvider;
import net.minecraft.data.recipes.ShapedRecipeBuilder;
import net.minecraft.data.recipes.ShapelessRecipeBuilder;
import net.minecraft.world.item.Items;
import net.neoforged.neoforge.common.conditions.IConditionBuilder;

/**
 * Mixing in IConditionBuilder gives access to NeoForge's load-condition helpers, though every
 * recipe here is saved without a condition.
 */
public class ModRecipeProvider extends RecipeProvider implements IConditionBuilder {
    /**
     * The registry lookup future is passed straight to the base class, which resolves it before
     * buildRecipes is invoked.
     */
    public ModRecipeProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> registries) {
        super(output, registries);
    }

    /**
     * Each save call emits one recipe. The builder rejects a recipe with no unlockedBy criterion,
     * and the provider stops the run on two recipes with the same id, so every new entry needs a
     * criterion and a unique id.
     */
    @Override
    protected void buildRecipes(RecipeOutput output) {
        // Shaped patterns map each character through define and treat spaces as empty slots. This
        // helmet takes 5 netherrack in a two-row shape, and the chestplate, leggings and boots
        // below take 8, 7 and 4.
        ShapedRecipeBuilder.shaped(RecipeCategory.COMBAT, ModItems.NETHERRACK_HELMET.get())
                .pattern("NNN").pattern("N N").define('N', Items.NETHERRACK)
                .unlockedBy("has_netherrack", has(Items.NETHERRACK))
                .save(output);

        ShapedRecipeBuilder.shaped(RecipeCategory.COMBAT, ModItems.NETHERRACK_CHESTPLATE.get())
                .pattern("N N").pattern("NNN").pattern("NNN").define('N', Items.NETHERRACK)
                .unlockedBy("has_netherrack", has(Items.NETHERRACK))
                .save(output);

        ShapedRecipeBuilder.shaped(RecipeCategory.COMBAT, ModItems.NETHERRACK_LEGGINGS.get())
                .pattern("NNN").pattern("N N").pattern("N N").define('N', Items.NETHERRACK)
                .unlockedBy("has_netherrack", has(Items.NETHERRACK))
                .save(output);

        ShapedRecipeBuilder.shaped(RecipeCategory.COMBAT, ModItems.NETHERRACK_BOOTS.get())
                .pattern("N N").pattern("N N").define('N', Items.NETHERRACK)
                .unlockedBy("has_netherrack", has(Items.NETHERRACK))
                .save(output);

        // Four obsidian fragments in a 2x2 square give one obsidian slab, which is then the centre
        // piece of the next recipe.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ModItems.OBSIDIAN_SLAB.get())
                .pattern("AA").pattern("AA").define('A', ModItems.OBSIDIAN_FRAGMENT.get())
                .unlockedBy("has_obsidian_fragment", has(ModItems.OBSIDIAN_FRAGMENT.get()))
                .save(output);

        // Four netherrack fragments form a plus around one obsidian slab. Since that slab costs 4
        // obsidian fragments, each nether obsidian slab totals 4 obsidian fragments and 4
        // netherrack fragments.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ModItems.NETHER_OBSIDIAN_SLAB.get())
                .pattern(" N ").pattern("NAN").pattern(" N ").define('N', ModItems.NETHERRACK_FRAGMENT.get()).define('A', ModItems.OBSIDIAN_SLAB.get())
                .unlockedBy("has_obsidian_slab", has(ModItems.OBSIDIAN_SLAB.get()))
                .save(output);

        // A one-column shape of iron ingot over stick, so it matches in any column of the crafting
        // grid.
        ShapedRecipeBuilder.shaped(RecipeCategory.COMBAT, ModItems.SMALL_KNIFE.get())
                .pattern("I").pattern("S").define('I', Items.IRON_INGOT).define('S', Items.STICK)
                .unlockedBy("has_iron_ingot", has(Items.IRON_INGOT))
                .save(output);

        // Counting cells gives 5 nether obsidian slabs, 2 obsidian and 2 netherrack fragments.
        ShapedRecipeBuilder.shaped(RecipeCategory.COMBAT, ModItems.NETHER_OBSIDIAN_SWORD.get())
                .pattern("FNF").pattern("NON").pattern("NON").define('N', ModItems.NETHER_OBSIDIAN_SLAB.get()).define('O', Items.OBSIDIAN).define('F', ModItems.NETHERRACK_FRAGMENT.get())
                .unlockedBy("has_nether_obsidian_slab", has(ModItems.NETHER_OBSIDIAN_SLAB.get()))
                .save(output);

        // Five sticks wrap one iron ingot and one gold ingot, and the recipe unlocks on the gold
        // ingot rather than on the sticks.
        ShapedRecipeBuilder.shaped(RecipeCategory.TOOLS, ModItems.ONE_TIME_BREAKER.get())
                .pattern("SS ").pattern("IGS").pattern("SS ").define('S', Items.STICK).define('I', Items.IRON_INGOT).define('G', Items.GOLD_INGOT)
                .unlockedBy("has_gold_ingot", has(Items.GOLD_INGOT))
                .save(output);

        // The all-space third row is trimmed from the pattern, so this is effectively a 3x2 recipe
        // of 4 slabs and 1 obsidian that fits in either the top or bottom two rows. The boots
        // below rely on the same trimming.
        ShapedRecipeBuilder.shaped(RecipeCategory.COMBAT, ModItems.NETHER_OBSIDIAN_HELMET.get())
                .pattern("NON").pattern("N N").pattern("   ").define('N', ModItems.NETHER_OBSIDIAN_SLAB.get()).define('O', Items.OBSIDIAN)
                .unlockedBy("has_nether_obsidian_slab", has(ModItems.NETHER_OBSIDIAN_SLAB.get()))
                .save(output);

        // Uses 5 slabs, 1 obsidian and 2 netherrack, with the netherrack in the bottom corners.
        ShapedRecipeBuilder.shaped(RecipeCategory.COMBAT, ModItems.NETHER_OBSIDIAN_CHESTPLATE.get())
                .pattern("N N").pattern("NON").pattern("RNR").define('N', ModItems.NETHER_OBSIDIAN_SLAB.get()).define('O', Items.OBSIDIAN).define('R', Items.NETHERRACK)
                .unlockedBy("has_nether_obsidian_slab", has(ModItems.NETHER_OBSIDIAN_SLAB.get()))
                .save(output);

        // Uses 4 slabs, 1 obsidian and 2 netherrack, with the netherrack in the top corners.
        ShapedRecipeBuilder.shaped(RecipeCategory.COMBAT, ModItems.NETHER_OBSIDIAN_LEGGINGS.get())
                .pattern("ROR").pattern("N N").pattern("N N").define('N', ModItems.NETHER_OBSIDIAN_SLAB.get()).define('O', Items.OBSIDIAN).define('R', Items.NETHERRACK)
                .unlockedBy("has_nether_obsidian_slab", has(ModItems.NETHER_OBSIDIAN_SLAB.get()))
                .save(output);

        ShapedRecipeBuilder.shaped(RecipeCategory.COMBAT, ModItems.NETHER_OBSIDIAN_BOOTS.get())
                .pattern("N N").pattern("NON").pattern("   ").define('N', ModItems.NETHER_OBSIDIAN_SLAB.get()).define('O', Items.OBSIDIAN)
                .unlockedBy("has_nether_obsidian_slab", has(ModItems.NETHER_OBSIDIAN_SLAB.get()))
                .save(output);

        // Uses 5 slabs, 2 obsidian and 2 netherrack. Unlike the other nether obsidian gear, it
        // unlocks on plain obsidian, so it can show in the recipe book before any slab exists.
        ShapedRecipeBuilder.shaped(RecipeCategory.COMBAT, ModItems.NETHER_OBSIDIAN_AXE.get())
                .pattern("SSS").pattern("SOS").pattern("ROR").define('S', ModItems.NETHER_OBSIDIAN_SLAB.get()).define('O', Items.OBSIDIAN).define('R', Items.NETHERRACK)
                .unlockedBy("has_obsidian", has(Items.OBSIDIAN))
                .save(output);

        // Eight gold ingots ring one diamond. This ingot is the base of the plate, sword, pickaxe,
        // axe and breaker recipes below.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ModItems.DIAMOND_GOLD_INGOT.get())
                .pattern("GGG").pattern("GDG").pattern("GGG").define('G', Items.GOLD_INGOT).define('D', Items.DIAMOND)
                .unlockedBy("has_diamond", has(Items.DIAMOND))
                .save(output);

        // The recipe is shapeless, so the two ingots may sit in any slots. A count passed to
        // requires adds that many copies, so one plate costs 16 gold ingots and 2 diamonds.
        ShapelessRecipeBuilder.shapeless(RecipeCategory.MISC, ModItems.DIAMOND_GOLD_PLATE.get(), 1)
                .requires(ModItems.DIAMOND_GOLD_INGOT.get(), 2)
                .unlockedBy("has_diamond_gold_ingot", has(ModItems.DIAMOND_GOLD_INGOT.get()))
                .save(output);

        // Two plates stand over ingot, stick, ingot, giving 6 diamond gold ingots in all, or 48
        // gold ingots and 6 diamonds, plus one stick.
        ShapedRecipeBuilder.shaped(RecipeCategory.COMBAT, ModItems.DIAMOND_GOLD_SWORD.get())
                .pattern(" P ").pattern(" P ").pattern("ISI").define('P', ModItems.DIAMOND_GOLD_PLATE.get()).define('I', ModItems.DIAMOND_GOLD_INGOT.get()).define('S', Items.STICK)
                .unlockedBy("has_diamond_gold_ingot", has(ModItems.DIAMOND_GOLD_INGOT.get()))
                .save(output);

        // Takes 3 ingots across the top row and 2 sticks down the middle column.
        ShapedRecipeBuilder.shaped(RecipeCategory.TOOLS, ModItems.DIAMOND_GOLD_PICKAXE.get())
                .pattern("DDD").pattern(" S ").pattern(" S ").define('D', ModItems.DIAMOND_GOLD_INGOT.get()).define('S', Items.STICK)
                .unlockedBy("has_diamond_gold_ingot", has(ModItems.DIAMOND_GOLD_INGOT.get()))
                .save(output);

        // Takes 3 ingots and 2 sticks, laid out with the head in the left two columns.
        ShapedRecipeBuilder.shaped(RecipeCategory.TOOLS, ModItems.DIAMOND_GOLD_AXE.get())
                .pattern("DD ").pattern("DS ").pattern(" S ").define('D', ModItems.DIAMOND_GOLD_INGOT.get()).define('S', Items.STICK)
                .unlockedBy("has_diamond_gold_ingot", has(ModItems.DIAMOND_GOLD_INGOT.get()))
                .save(output);

        // Five ingots form an open C shape, with the stick in the right-hand column of the middle
        // row.
        ShapedRecipeBuilder.shaped(RecipeCategory.TOOLS, ModItems.BREAKER.get())
                .pattern("XX ").pattern(" XS").pattern("XX ").define('X', ModItems.DIAMOND_GOLD_INGOT.get()).define('S', Items.STICK)
                .unlockedBy("has_diamond_gold_ingot", has(ModItems.DIAMOND_GOLD_INGOT.get()))
                .save(output);

        // Eight soul sand surround a netherrack helmet, so the netherrack piece must be crafted
        // first. The next three recipes repeat this for the chestplate, leggings and boots.
        ShapedRecipeBuilder.shaped(RecipeCategory.COMBAT, ModItems.SOUL_HELMET.get())
                .pattern("SSS").pattern("SHS").pattern("SSS").define('S', Items.SOUL_SAND).define('H', ModItems.NETHERRACK_HELMET.get())
                .unlockedBy("has_netherrack_helmet", has(ModItems.NETHERRACK_HELMET.get()))
                .save(output);

        ShapedRecipeBuilder.shaped(RecipeCategory.COMBAT, ModItems.SOUL_CHESTPLATE.get())
                .pattern("SSS").pattern("SCS").pattern("SSS").define('S', Items.SOUL_SAND).define('C', ModItems.NETHERRACK_CHESTPLATE.get())
                .unlockedBy("has_netherrack_chestplate", has(ModItems.NETHERRACK_CHESTPLATE.get()))
                .save(output);

        ShapedRecipeBuilder.shaped(RecipeCategory.COMBAT, ModItems.SOUL_LEGGINGS.get())
                .pattern("SSS").pattern("SLS").pattern("SSS").define('S', Items.SOUL_SAND).define('L', ModItems.NETHERRACK_LEGGINGS.get())
                .unlockedBy("has_netherrack_leggings", has(ModItems.NETHERRACK_LEGGINGS.get()))
                .save(output);

        ShapedRecipeBuilder.shaped(RecipeCategory.COMBAT, ModItems.SOUL_BOOTS.get())
                .pattern("SSS").pattern("SBS").pattern("SSS").define('S', Items.SOUL_SAND).define('B', ModItems.NETHERRACK_BOOTS.get())
                .unlockedBy("has_netherrack_boots", has(ModItems.NETHERRACK_BOOTS.get()))
                .save(output);

        // An iron helmet sits mid-row under 5 obsidian fragments, and the blank row is trimmed as
        // with the nether obsidian helmet. The chestplate, leggings and boots below take 8, 7 and
        // 4 fragments.
        ShapedRecipeBuilder.shaped(RecipeCategory.COMBAT, ModItems.IRON_OBSIDIAN_HELMET.get())
                .pattern("FFF").pattern("FHF").pattern("   ").define('F', ModItems.OBSIDIAN_FRAGMENT.get()).define('H', Items.IRON_HELMET)
                .unlockedBy("has_obsidian_fragment", has(ModItems.OBSIDIAN_FRAGMENT.get()))
                .save(output);

        ShapedRecipeBuilder.shaped(RecipeCategory.COMBAT, ModItems.IRON_OBSIDIAN_CHESTPLATE.get())
                .pattern("FCF").pattern("FFF").pattern("FFF").define('F', ModItems.OBSIDIAN_FRAGMENT.get()).define('C', Items.IRON_CHESTPLATE)
                .unlockedBy("has_obsidian_fragment", has(ModItems.OBSIDIAN_FRAGMENT.get()))
                .save(output);

        ShapedRecipeBuilder.shaped(RecipeCategory.COMBAT, ModItems.IRON_OBSIDIAN_LEGGINGS.get())
                .pattern("FFF").pattern("FLF").pattern("F F").define('F', ModItems.OBSIDIAN_FRAGMENT.get()).define('L', Items.IRON_LEGGINGS)
                .unlockedBy("has_obsidian_fragment", has(ModItems.OBSIDIAN_FRAGMENT.get()))
                .save(output);

        ShapedRecipeBuilder.shaped(RecipeCategory.COMBAT, ModItems.IRON_OBSIDIAN_BOOTS.get())
                .pattern("F F").pattern("FBF").pattern("   ").define('F', ModItems.OBSIDIAN_FRAGMENT.get()).define('B', Items.IRON_BOOTS)
                .unlockedBy("has_obsidian_fragment", has(ModItems.OBSIDIAN_FRAGMENT.get()))
                .save(output);

        // Uses the same shapes as the netherrack armor with bone in place of netherrack, so the
        // four pieces cost 5, 8, 7 and 4 bones.
        ShapedRecipeBuilder.shaped(RecipeCategory.COMBAT, ModItems.SKELETON_DISGUISE_HELMET.get())
                .pattern("BBB").pattern("B B").define('B', Items.BONE)
                .unlockedBy("has_bone", has(Items.BONE))
                .save(output);

        ShapedRecipeBuilder.shaped(RecipeCategory.COMBAT, ModItems.SKELETON_DISGUISE_CHESTPLATE.get())
                .pattern("B B").pattern("BBB").pattern("BBB").define('B', Items.BONE)
                .unlockedBy("has_bone", has(Items.BONE))
                .save(output);

        ShapedRecipeBuilder.shaped(RecipeCategory.COMBAT, ModItems.SKELETON_DISGUISE_LEGGINGS.get())
                .pattern("BBB").pattern("B B").pattern("B B").define('B', Items.BONE)
                .unlockedBy("has_bone", has(Items.BONE))
                .save(output);

        ShapedRecipeBuilder.shaped(RecipeCategory.COMBAT, ModItems.SKELETON_DISGUISE_BOOTS.get())
                .pattern("B B").pattern("B B").define('B', Items.BONE)
                .unlockedBy("has_bone", has(Items.BONE))
                .save(output);

        // Any golden apple plus any enchanted book, in any slots, gives one enchanted golden
        // apple. The ingredients test only the item, so the book's stored enchantments play no
        // part in matching.
        ShapelessRecipeBuilder.shapeless(RecipeCategory.FOOD, Items.ENCHANTED_GOLDEN_APPLE, 1)
                .requires(Items.GOLDEN_APPLE).requires(Items.ENCHANTED_BOOK)
                .unlockedBy("has_golden_apple", has(Items.GOLDEN_APPLE))
                .save(output);

        // An explicit name is passed because the default id comes from the result item. Naming the
        // recipe after the conversion keeps it distinct from any other recipe that yields
        // netherrack. Four fragments give one block.
        ShapelessRecipeBuilder.shapeless(RecipeCategory.BUILDING_BLOCKS, Items.NETHERRACK, 1)
                .requires(ModItems.NETHERRACK_FRAGMENT.get(), 4)
                .unlockedBy("has_netherrack_fragment", has(ModItems.NETHERRACK_FRAGMENT.get()))
                .save(output, "netherrack_from_fragments");

        // Nine obsidian fragments fill the whole grid for one obsidian block, against 4 fragments
        // for an obsidian slab.
        ShapelessRecipeBuilder.shapeless(RecipeCategory.BUILDING_BLOCKS, Items.OBSIDIAN, 1)
                .requires(ModItems.OBSIDIAN_FRAGMENT.get(), 9)
                .unlockedBy("has_obsidian_fragment", has(ModItems.OBSIDIAN_FRAGMENT.get()))
                .save(output, "obsidian_from_fragments");

        // Four obsidian fragments form a plus around an iron sword. Unlike the iron obsidian
        // armor, this recipe unlocks on the iron sword rather than on the fragment.
        ShapedRecipeBuilder.shaped(RecipeCategory.COMBAT, ModItems.IRON_OBSIDIAN_SWORD.get())
                .pattern(" F ").pattern("FSF").pattern(" F ").define('F', ModItems.OBSIDIAN_FRAGMENT.get()).define('S', Items.IRON_SWORD)
                .unlockedBy("has_iron_sword", has(Items.IRON_SWORD))
                .save(output);
    }
}
