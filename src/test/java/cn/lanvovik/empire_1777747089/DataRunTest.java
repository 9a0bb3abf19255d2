/*
 * Runs the mod's data generation once into a JUnit temporary directory and then reads back a
 * sample of every kind of generated file: recipes, block and item tags, blockstates, block and
 * item models, ore worldgen features and NeoForge biome modifiers. Each expected file is written
 * as a Gson string with single quotes. Gson's lenient parser reads those quotes. Expected and
 * actual are compared as parsed JSON trees, so whitespace and object key order don't matter but
 * array order does.
 */
package cn.lanvovik.empire_1777747089;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonParser;
import java.nio.file.Files;
import java.nio.file.Path;

import net.neoforged.fml.ModLoader;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DataRunTest {
    /**
     * Mod namespace, used both in output folder paths and inside the expected resource ids.
     */
    static final String M = "empire_1777747089";
    @TempDir
    static Path out;

    @BeforeAll
    static void run() {
        // All checks read files from this single generation pass, so generation runs once per
        // class rather than once per test.
        ModLoader.runData(out);
    }

    static void check(String file, String json) throws Exception {
        // Expected is parsed first and actual second, with the relative file path as the failure
        // message; a file that was not generated makes Files.readString throw, which also fails
        // the test.
        assertEquals(JsonParser.parseString(json), JsonParser.parseString(Files.readString(out.resolve(file))), file);
    }

    @Test
    void writesEachKindOfFileInMinecraftsLayout() throws Exception {
        String data = "data/" + M + "/", assets = "assets/" + M + "/";
        // Shaped recipe whose two pattern rows form a helmet outline from netherrack, yielding one
        // mod helmet.
        check(data + "recipe/netherrack_helmet.json", "{'type':'minecraft:crafting_shaped','category':'equipment',"
                + "'key':{'N':{'item':'minecraft:netherrack'}},'pattern':['NNN','N N'],"
                + "'result':{'count':1,'id':'" + M + ":netherrack_helmet'}}");
        check(data + "recipe/diamond_gold_plate.json", "{'type':'minecraft:crafting_shapeless','category':'misc',"
                + "'ingredients':[{'item':'" + M + ":diamond_gold_ingot'},{'item':'" + M + ":diamond_gold_ingot'}],"
                + "'result':{'count':1,'id':'" + M + ":diamond_gold_plate'}}");
        // The same ingredient repeated four times; the shapeless recipe needs all four fragments
        // for one vanilla netherrack, so it is written under the minecraft namespace.
        String fragment = "{'item':'" + M + ":netherrack_fragment'}";
        check("data/minecraft/recipe/netherrack_from_fragments.json", "{'type':'minecraft:crafting_shapeless',"
                + "'category':'building','ingredients':[" + String.join(",", fragment, fragment, fragment, fragment) + "],"
                + "'result':{'count':1,'id':'minecraft:netherrack'}}");
        // Mod blocks and items join vanilla tags, so these files live under data/minecraft; the
        // values arrays must list mod ids in exactly this order.
        check("data/minecraft/tags/block/mineable/pickaxe.json",
                "{'values':['" + M + ":netherrack_ore','" + M + ":obsidian_ore']}");
        check("data/minecraft/tags/item/axes.json",
                "{'values':['" + M + ":diamond_gold_axe','" + M + ":nether_obsidian_axe']}");
        // Only asserts that no axe ended up in the swords tag; the file must still exist or the
        // read throws.
        assertFalse(Files.readString(out.resolve("data/minecraft/tags/item/swords.json")).contains("_axe"));
        // A block with no state properties gets one variant pointing at its cube_all block model.
        check(assets + "blockstates/obsidian_ore.json", "{'variants':{'':{'model':'" + M + ":block/obsidian_ore'}}}");
        check(assets + "models/block/obsidian_ore.json",
                "{'parent':'minecraft:block/cube_all','textures':{'all':'" + M + ":block/obsidian_ore'}}");
        // The block's item model just inherits the block model instead of declaring textures.
        check(assets + "models/item/obsidian_ore.json", "{'parent':'" + M + ":block/obsidian_ore'}");
        // Plain items use the flat generated parent, while the sword below uses handheld so it is
        // drawn held like a tool.
        check(assets + "models/item/breaker.json",
                "{'parent':'minecraft:item/generated','textures':{'layer0':'" + M + ":item/breaker'}}");
        check(assets + "models/item/diamond_gold_sword.json",
                "{'parent':'minecraft:item/handheld','textures':{'layer0':'" + M + ":item/diamond_gold_sword'}}");
        // Four placement attempts per chunk, spread in the chunk square, uniform height from -64
        // to 16, filtered by the biome's feature list.
        check(data + "worldgen/placed_feature/obsidian_ore_placed.json", "{'feature':'" + M + ":obsidian_ore',"
                + "'placement':[{'type':'minecraft:count','count':4},{'type':'minecraft:in_square'},"
                + "{'type':'minecraft:height_range','height':{'type':'minecraft:uniform',"
                + "'min_inclusive':{'absolute':-64},'max_inclusive':{'absolute':16}}},{'type':'minecraft:biome'}]}");
        // Template filled twice with formatted, once for stone and once for deepslate
        // replaceables, so the ore replaces both layers.
        String target = "{'state':{'Name':'" + M + ":obsidian_ore'},'target':{'predicate_type':'minecraft:tag_match',"
                + "'tag':'minecraft:%s_ore_replaceables'}}";
        // Ore vein size 6, and a discard chance of 0.0 means blocks exposed to air are never
        // skipped.
        check(data + "worldgen/configured_feature/obsidian_ore.json", "{'type':'minecraft:ore','config':{"
                + "'discard_chance_on_air_exposure':0.0,'size':6,'targets':["
                + target.formatted("stone") + "," + target.formatted("deepslate") + "]}}");
        // Adds the placed ore feature to every overworld biome in the underground ores step.
        check(data + "neoforge/biome_modifier/add_obsidian_ore.json", "{'type':'neoforge:add_features',"
                + "'biomes':'#minecraft:is_overworld','features':'" + M + ":obsidian_ore_placed','step':'underground_ores'}");
        // Adds a spawn entry to every overworld biome; min and max are both 4, so each spawn group
        // is exactly four mobs, weighted 100.
        check(data + "neoforge/biome_modifier/add_skeleton_light_infantryman.json", "{'type':'neoforge:add_spawns',"
                + "'biomes':'#minecraft:is_overworld','spawners':{'type':'" + M + ":skeleton_light_infantryman',"
                + "'maxCount':4,'minCount':4,'weight':100}}");
    }
}
