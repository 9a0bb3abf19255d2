/*
 * Boots the mod's content inside a TestWorld and checks what loading produced. The tests cover how
 * many entries each registry holds in the mod namespace, block-item links, entity attributes,
 * network payload directions, creative tab order, renderer class and texture per entity, spawn egg
 * use, two weapon effects and tooltips read from the lang file. The helpers rl, ids and lang build
 * mod ids, filter any registry down to the mod namespace and look up keys in the English lang file
 * on the test classpath. Each test method gets its own TestWorld through the instance field.
 */
package cn.lanvovik.empire_1777747089;

import static net.minecraft.core.registries.BuiltInRegistries.*;
import static org.junit.jupiter.api.Assertions.*;

import cn.lanvovik.empire_1777747089.block.ModBlocks;
import cn.lanvovik.empire_1777747089.entity.ModEntities;
import cn.lanvovik.empire_1777747089.item.ModItems;
import cn.lanvovik.empire_1777747089.network.payload.*;
import cn.lanvovik.empire_1777747089.tab.ModTabs;

import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.*;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import org.junit.jupiter.api.Test;

class LoadingTest {
    static final String MOD = "empire_1777747089";
    /**
     * Order matters: both armor() and the creative tab expectation list pieces helmet, chestplate,
     * leggings, boots.
     */
    static final List<String> PIECES = List.of("helmet", "chestplate", "leggings", "boots");
    /**
     * An instance field, so under JUnit's default per-method lifecycle each test starts with a
     * fresh world.
     */
    final TestWorld w = new TestWorld();

    static ResourceLocation rl(String path) {
        return ResourceLocation.fromNamespaceAndPath(MOD, path);
    }

    static Stream<ResourceLocation> ids(Registry<?> registry) {
        // Keeps only keys in the mod namespace so vanilla entries never affect counts or loops.
        return registry.keySet().stream().filter(k -> k.getNamespace().equals(MOD));
    }

    static String lang(String key) throws Exception {
        // A missing lang file gives a null stream, and the reader constructor then throws; the
        // resource is closed by try-with-resources.
        try (var in = new InputStreamReader(LoadingTest.class.getResourceAsStream("/assets/" + MOD + "/lang/en_us.json"))) {
            // A key absent from the file makes get return null, so getAsString throws and the
            // calling test fails.
            return JsonParser.parseReader(in).getAsJsonObject().get(key).getAsString();
        }
    }

    @Test
    void loadFillsEveryRegisterAndAttachesListeners() {
        // Expected number of mod-namespace entries per registry; values are Long to compare with
        // Stream.count.
        Map<Registry<?>, Long> sizes = Map.of(BLOCK, 2L, ITEM, 50L, ENTITY_TYPE, 15L, MOB_EFFECT, 1L, POTION, 3L,
                ARMOR_MATERIAL, 5L, NeoForgeRegistries.ATTACHMENT_TYPES, 8L, CREATIVE_MODE_TAB, 1L);
        sizes.forEach((registry, size) -> assertEquals(size, ids(registry).count()));
        // The ore items must be the very items the blocks report via asItem, i.e. the block items
        // registered for those blocks.
        assertSame(ModItems.NETHERRACK_ORE.get(), ModBlocks.NETHERRACK_ORE.get().asItem());
        assertSame(ModItems.OBSIDIAN_ORE.get(), ModBlocks.OBSIDIAN_ORE.get().asItem());
        // Every mod entity type needs default attributes or it could not be created; the id is the
        // failure message.
        ids(ENTITY_TYPE).forEach(id -> assertTrue(DefaultAttributes.hasSupplier(ENTITY_TYPE.get(id)), id.toString()));
        // Clientbound payloads must be found in the to-client direction, and the serverbound ones
        // below in the to-server direction.
        Stream.of(ClientboundReputationPayload.TYPE, ClientboundOpenRecruitPayload.TYPE, ClientboundOpenEquipPayload.TYPE)
                .forEach(t -> assertNotNull(PayloadRegistrar.toClient(t.id())));
        Stream.of(ServerboundRecruitPayload.TYPE, ServerboundEquipSoldierPayload.TYPE)
                .forEach(t -> assertNotNull(PayloadRegistrar.toServer(t.id())));
        // ModEventHandler's join listener mounts a fresh zombie knight.
        var knight = w.spawn(ModEntities.ZOMBIE_KNIGHT.get(), 4, 64, 4);
        // getVehicle would be null if the listener did not mount the knight, which turns the
        // failure into a NullPointerException.
        assertSame(EntityType.ZOMBIE_HORSE, knight.getVehicle().getType());
    }

    @Test
    void creativeTabListsOresGearEggsThenIronObsidianSword() {
        // Every name ends with a space, so the replace below turns each one into name_spawn_egg
        // followed by a separator, e.g. "zombie_knight " becomes "zombie_knight_spawn_egg ".
        String eggs = "skeleton_light_infantryman skeleton_officer skeleton_heavy_infantry skeleton_kanert_corps zombie_knight "
                + "skeleton_traveling_merchant zombie_light_infantryman soul_devourer skeleton_splitter "
                + "skeleton_empire_infantry skeleton_zombie_slayer ";
        // Space-separated expected tab order; each armor() call adds four space-terminated entries
        // and the final sword has no trailing space, so split yields exactly one entry per item.
        String want = "netherrack_ore obsidian_ore netherrack_fragment obsidian_fragment obsidian_slab nether_obsidian_slab "
                + armor("netherrack") + armor("nether_obsidian") + "small_knife nether_obsidian_sword nether_obsidian_axe "
                + "one_time_breaker diamond_gold_ingot diamond_gold_plate diamond_gold_sword diamond_gold_pickaxe "
                + "diamond_gold_axe breaker " + armor("soul") + armor("iron_obsidian") + armor("skeleton_disguise")
                + eggs.replace(" ", "_spawn_egg ") + "iron_obsidian_sword";
        CreativeModeTab tab = ModTabs.EMPIRE_TAB.get();
        // Contents are filled only by buildContents, so it must run before getDisplayItems is
        // read.
        tab.buildContents(new CreativeModeTab.ItemDisplayParameters(false));
        // Compares the full ordered list of item paths, while peek checks each item along the way
        // is in the mod namespace.
        assertEquals(List.of(want.split(" ")), tab.getDisplayItems().stream()
                .map(s -> ITEM.getKey(s.getItem())).peek(k -> assertEquals(MOD, k.getNamespace()))
                .map(ResourceLocation::getPath).toList());
    }

    static String armor(String set) {
        // For example armor("soul") gives "soul_helmet soul_chestplate soul_leggings soul_boots ".
        return PIECES.stream().map(p -> set + "_" + p + " ").collect(Collectors.joining());
    }

    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    void eachEntityTypeGetsItsRendererAndTexture() {
        // Raw renderer type lets getTextureLocation accept the freshly created entity whatever its
        // generic type.
        ids(ENTITY_TYPE).forEach(id -> {
            EntityType<?> type = ENTITY_TYPE.get(id);
            EntityRenderer renderer = EntityRenderers.createRenderer(type);
            // kind is the text before the first underscore, so every mod entity path needs an
            // underscore or substring throws; "zombie_knight" gives kind "zombie" and camel
            // "ZombieKnight".
            String path = id.getPath(), kind = path.substring(0, path.indexOf('_'));
            String camel = Arrays.stream(path.split("_")).map(s -> Character.toUpperCase(s.charAt(0)) + s.substring(1))
                    .collect(Collectors.joining());
            assertEquals("cn.lanvovik.empire_1777747089.entity.client." + camel + "Renderer", renderer.getClass().getName());
            // Texture rule: soul_devourer uses the stray texture, any skeleton kind uses the plain
            // skeleton texture, and any other kind uses zombie/<kind>, so a "zombie_..." path maps
            // to zombie/zombie.
            String texture = path.equals("soul_devourer") ? "skeleton/stray"
                    : kind.equals("skeleton") ? "skeleton/skeleton" : "zombie/" + kind;
            assertEquals("minecraft:textures/entity/" + texture + ".png",
                    renderer.getTextureLocation(type.create(w.level)).toString(), path);
        });
    }

    @Test
    void eachSpawnEggUsedOnABlockAddsItsMob() {
        // Must match the eleven names in the creative tab's egg list.
        List<ResourceLocation> eggs = ids(ITEM).filter(id -> id.getPath().endsWith("_spawn_egg")).toList();
        assertEquals(11, eggs.size());
        for (int i = 0; i < eggs.size(); i++) {
            Item egg = ITEM.get(eggs.get(i));
            // The mob id is the egg path without its suffix, e.g. zombie_knight_spawn_egg gives
            // zombie_knight.
            EntityType<?> type = ENTITY_TYPE.get(rl(eggs.get(i).getPath().replace("_spawn_egg", "")));
            // Each egg uses a spot 8 blocks further along x, so a mob from an earlier egg is not
            // counted for a later one; clicking the top face of the y 63 block places the mob on
            // it.
            BlockPos floor = new BlockPos(8 * i, 63, 12);
            w.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(egg));
            egg.useOn(new UseOnContext(w.player, InteractionHand.MAIN_HAND,
                    new BlockHitResult(Vec3.atCenterOf(floor), Direction.UP, floor, false)));
            // Squared distance under 4 means the mob appeared within 2 blocks of the clicked
            // block's centre.
            assertTrue(w.level.getAllEntities().stream()
                    .anyMatch(e -> e.getType() == type && e.distanceToSqr(Vec3.atCenterOf(floor)) < 4), eggs.get(i).toString());
        }
    }

    @Test
    void diamondGoldSwordHitsAndSmallKnifeHurtsItsUser() throws Exception {
        var zombie = w.spawn(EntityType.ZOMBIE, 2, 64, 0);
        w.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.DIAMOND_GOLD_SWORD.get()));
        w.player.attack(zombie);
        // The zombie starts at 20 health and the hit must take exactly 7.5.
        assertEquals(20 - (1 + 3 + 3.5F), zombie.getHealth());

        List<DamageSource> sources = new ArrayList<>();
        // Registered only after the sword hit and filtered to the player, so it records only the
        // damage the knife deals to its user.
        NeoForge.EVENT_BUS.addListener((LivingDamageEvent.Post e) -> {
            if (e.getEntity() == w.player) sources.add(e.getSource());
        });
        Item knife = ModItems.SMALL_KNIFE.get();
        w.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(knife));
        float health = w.player.getHealth();
        // Use with the client level must not hurt the player; only the server-level use below
        // costs 1 health.
        knife.use(Minecraft.getInstance().level, w.player, InteractionHand.MAIN_HAND);
        assertEquals(health, w.player.getHealth());
        knife.use(w.level, w.player, InteractionHand.MAIN_HAND);
        assertEquals(health - 1, w.player.getHealth());
        assertTrue(sources.get(0).is(ModDamageTypes.SMALL_KNIFE));
        // The lang template has its %1$s placeholder replaced by the player's name, which this
        // test expects to be Steve, and must equal the translated death message.
        assertEquals(lang("death.attack." + MOD + ".small_knife").replace("%1$s", "Steve"),
                Component.translatable("death.attack." + sources.get(0).type().msgId(), w.player.getDisplayName()).getString());
    }

    @Test
    void descriptionTooltipsComeFromTheLangFile() throws Exception {
        // All four pieces of these three sets share one <set>_armor description key.
        for (String set : List.of("netherrack", "nether_obsidian", "soul")) {
            for (String piece : PIECES) {
                assertTooltip(set + "_" + piece, set + "_armor");
            }
        }
        assertTooltip("nether_obsidian_sword", "nether_obsidian_sword");
        assertTooltip("nether_obsidian_axe", "nether_obsidian_axe");
        // Null means the item shows only its name line and no description.
        assertTooltip("skeleton_disguise_helmet", null);
    }

    void assertTooltip(String item, String desc) throws Exception {
        List<Component> lines = new ItemStack(ITEM.get(rl(item)))
                .getTooltipLines(Item.TooltipContext.EMPTY, w.player, TooltipFlag.NORMAL);
        // One line is the item name alone; two means the name plus the description line.
        assertEquals(desc == null ? 1 : 2, lines.size(), item);
        if (desc != null) assertEquals(lang("item." + MOD + "." + desc + ".desc"), lines.get(1).getString());
    }
}
