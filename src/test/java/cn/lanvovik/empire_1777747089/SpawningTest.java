/*
 * Checks what the mod does when mobs enter the level: targets and fleeing on arrival, mounted
 * officers and knights with their escorts, wither skeleton gear, raid variants, horse trampling,
 * mob speech, and skeletons calling idle allies. JUnit makes a new instance for each test, so each
 * test gets its own TestWorld set to time 13000. Groups are mostly placed 100 or more blocks apart
 * along x. Random outcomes are checked with bounded retry loops that require either a count range
 * or both possible outcomes.
 */
package cn.lanvovik.empire_1777747089;

import static cn.lanvovik.empire_1777747089.entity.ModEntities.*;
import static cn.lanvovik.empire_1777747089.item.ModItems.*;
import static net.minecraft.world.entity.EntityType.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;
import java.util.stream.IntStream;

import cn.lanvovik.empire_1777747089.entity.*;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.AvoidEntityGoal;
import net.minecraft.world.entity.animal.Dolphin;
import net.minecraft.world.entity.animal.horse.*;
import net.minecraft.world.entity.monster.*;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.raid.Raid;
import net.minecraft.world.item.*;
import org.junit.jupiter.api.Test;

class SpawningTest {
    final TestWorld w = new TestWorld();
    { w.level.setDayTime(13000); }

    <T extends Mob> T at(EntityType<T> type, double x, double z) {
        return w.spawn(type, x, 64, z);
    }

    /**
     * Returns the entities present after r that were absent before; anything both added and
     * removed within r is not reported.
     */
    List<Entity> added(Runnable r) {
        List<Entity> before = w.level.getAllEntities();
        r.run();
        List<Entity> now = w.level.getAllEntities();
        now.removeAll(before);
        return now;
    }

    static boolean fleeing(Villager v) {
        return v.goalSelector.getRunningGoals().anyMatch(g -> g.getGoal() instanceof AvoidEntityGoal);
    }

    @Test
    void joinTimeTargetsAndFleeing() {
        // Each pair stands 3 blocks apart and 200 blocks from the next pair, so reactions come
        // from the partner.
        Zombie z = at(ZOMBIE, 1000, 0);
        SkeletonSplitter sp = at(SKELETON_SPLITTER.get(), 1003, 0);
        Zombie z2 = at(ZOMBIE, 1200, 0);
        SkeletonLightInfantryman s = at(SKELETON_LIGHT_INFANTRYMAN.get(), 1203, 0);
        s.setItemSlot(EquipmentSlot.MAINHAND, ItemStack.EMPTY);
        s.getAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(0);
        SkeletonLightInfantryman s2 = at(SKELETON_LIGHT_INFANTRYMAN.get(), 1400, 0);
        SkeletonTravelingMerchant m = at(SKELETON_TRAVELING_MERCHANT.get(), 1403, 0);
        SkeletonLightInfantryman s3 = at(SKELETON_LIGHT_INFANTRYMAN.get(), 1600, 0);
        ZombieHorse h = at(ZOMBIE_HORSE, 1603, 0);
        SkeletonLightInfantryman s4 = at(SKELETON_LIGHT_INFANTRYMAN.get(), 1800, 0);
        Villager v = at(VILLAGER, 1803, 0);
        v.getAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(0);
        Villager v2 = at(VILLAGER, 2000, 0);
        at(ZOMBIE, 2003, 0);
        Pillager p = at(PILLAGER, 2200, 0);
        SoulDevourer d = at(SOUL_DEVOURER.get(), 2203, 0);
        // The expected relations are: zombie and infantryman target each other, infantrymen target
        // the horse and the villager, both villagers flee, and the pillager targets the devourer.
        List<BooleanSupplier> wanted = List.of(() -> z2.getTarget() == s, () -> s.getTarget() == z2,
            () -> s3.getTarget() == h, () -> s4.getTarget() == v, () -> fleeing(v), () -> fleeing(v2),
            () -> p.getTarget() == d);
        boolean[] seen = new boolean[wanted.size()];
        for (int t = 0; t < 300; t++) {
            w.tick(1);
            // Each case only has to hold on some tick within 300, so seen latches it once it is
            // true.
            for (int i = 0; i < seen.length; i++) seen[i] |= wanted.get(i).getAsBoolean();
            // These two must hold on every tick: the zombie ignores the splitter and the
            // infantryman ignores the merchant.
            assertNotSame(sp, z.getTarget());
            assertNotSame(m, s2.getTarget());
        }
        for (int i = 0; i < seen.length; i++) assertTrue(seen[i], "case " + i);
    }

    @Test
    void officerArrivesMountedOnlyWhenFreshAndSummonsThree() {
        SkeletonOfficer o = at(SKELETON_OFFICER.get(), 1000, 0);
        // A fresh spawn rides a skeleton horse that was also added to the level.
        assertInstanceOf(SkeletonHorse.class, o.getVehicle());
        assertTrue(w.level.getAllEntities().contains(o.getVehicle()));
        SkeletonOfficer loaded = w.create(SKELETON_OFFICER.get(), 1200, 64, 0);
        // Added as a loaded entity, the officer brings nothing in and rides nothing, so mounts
        // come only with fresh spawns.
        assertTrue(added(() -> w.level.addLoadedEntity(loaded)).size() == 1 && !loaded.isPassenger());
        w.tick(1);

        int n = 0;
        for (int i = 0; i < 30 && n != 3; i++) {
            w.level.addLoadedEntity(w.create(SKELETON_OFFICER.get(), 2000 + 100 * i, 64, 0));
            // Each round adds one loaded officer 100 blocks further along and counts the skeletons
            // added in the next tick; every count must be 3 to 12, and the loop stops on the first
            // count of exactly 3.
            n = (int) added(() -> w.tick(1)).stream().filter(e -> e instanceof AbstractSkeleton).count();
            assertTrue(n >= 3 && n <= 12, "summoned " + n);
        }
        assertEquals(3, n);
        // Fifty more ticks add nothing, so the summoning does not repeat.
        assertTrue(added(() -> w.tick(50)).isEmpty());
    }

    @Test
    void knightsArriveMountedAndZombieKnightsBringInfantry() {
        Set<Boolean> escorted = new HashSet<>();
        for (int i = 0; i < 60 && escorted.size() < 2; i++) {
            // x is 1000 plus 100 for each entity already in the level, so each knight lands beyond
            // the earlier groups.
            List<Entity> news = added(() -> at(ZOMBIE_KNIGHT.get(), 1000 + 100 * w.level.getAllEntities().size(), 0));
            ZombieKnightEntity k = (ZombieKnightEntity) news.stream().filter(e -> e instanceof ZombieKnightEntity).findFirst().get();
            assertTrue(k.getVehicle() instanceof ZombieHorse h && news.contains(h));
            ItemStack armor = ((ZombieHorse) k.getVehicle()).getItemBySlot(EquipmentSlot.BODY);
            assertTrue(armor.is(Items.IRON_HORSE_ARMOR) || armor.is(Items.GOLDEN_HORSE_ARMOR) || armor.is(Items.DIAMOND_HORSE_ARMOR));
            long n = news.stream().filter(e -> e instanceof ZombieLightInfantryman || e instanceof HuskLightInfantryman
                || e instanceof DrownedLightInfantryman).count();
            // Besides the knight and its horse, news holds only light infantry, either none or two
            // to four of them.
            assertTrue(news.size() == 2 + n && (n == 0 || n >= 2 && n <= 4), "escorts " + n);
            escorted.add(n > 0);
        }
        assertEquals(2, escorted.size());
        assertInstanceOf(ZombieHorse.class, at(HUSK_KNIGHT.get(), 500, 500).getVehicle());
        assertInstanceOf(Dolphin.class, at(DROWNED_KNIGHT.get(), 500, 800).getVehicle());
    }

    @Test
    void witherGearAndSkeletonEscortsWithoutEscortsOfEscorts() {
        WitherSkeleton ws = at(WITHER_SKELETON, 1000, 0);
        Map.of(EquipmentSlot.MAINHAND, NETHER_OBSIDIAN_SWORD, EquipmentSlot.HEAD, NETHER_OBSIDIAN_HELMET,
                EquipmentSlot.CHEST, NETHER_OBSIDIAN_CHESTPLATE, EquipmentSlot.LEGS, NETHER_OBSIDIAN_LEGGINGS,
                EquipmentSlot.FEET, NETHER_OBSIDIAN_BOOTS)
            .forEach((slot, item) -> assertSame(item.get(), ws.getItemBySlot(slot).getItem()));
        Set<Boolean> escorted = new HashSet<>();
        for (int i = 0; i < 100 && escorted.size() < 2; i++) {
            int x = 2000 + 100 * i;
            List<Entity> news = added(() -> at(SKELETON, x, 0));
            // A skeleton spawn adds at most four entities: itself plus light infantry only, so
            // zero to three escorts.
            assertTrue(news.size() <= 4 && news.stream().filter(e -> e instanceof SkeletonLightInfantryman).count() == news.size() - 1);
            escorted.add(news.size() > 1);
        }
        assertEquals(2, escorted.size());
        for (int i = 0; i < 40; i++) {
            int x = 20000 + 100 * i;
            // Forty light infantry spawns each add exactly one entity, so escorts never bring
            // escorts of their own.
            assertEquals(1, added(() -> at(SKELETON_LIGHT_INFANTRYMAN.get(), x, 0)).size());
        }
    }

    @Test
    void raidersBringOneSidedPersistentVariantsOnNearestTarget() {
        at(PILLAGER, 500, 500);
        Set<Boolean> sides = new HashSet<>();
        int variants = 0;
        for (int r = 0; r < 25; r++) {
            BlockPos c = new BlockPos(1000 + 300 * r, 64, 0);
            Raid raid = w.level.getRaids().createRaid(c);
            Villager v = at(VILLAGER, c.getX() + 4.5, 0.5);
            at(IRON_GOLEM, c.getX() - 12, 0.5);
            // The merchant at the centre and the golem 12 blocks away are both passed over;
            // variants must target the villager 4 blocks from the centre.
            at(SKELETON_TRAVELING_MERCHANT.get(), c.getX() + 0.5, 0.5);
            Set<Boolean> side = new HashSet<>();
            for (int i = 0; i < 12; i++) {
                for (Entity e : added(() -> raid.joinRaid(1, PILLAGER.create(w.level), c, false))) {
                    CompoundTag tag = new CompoundTag();
                    e.saveWithoutId(tag);
                    // Only entities saved with PersistenceRequired count as variants; everything
                    // else is skipped.
                    if (!tag.getBoolean("PersistenceRequired")) continue;
                    boolean skel = e instanceof SkeletonLightInfantryman || e instanceof SkeletonEmpireInfantry;
                    assertTrue(skel || e instanceof ZombieLightInfantryman || e instanceof HuskLightInfantryman
                        || e instanceof DrownedLightInfantryman);
                    assertSame(v, ((Mob) e).getTarget());
                    side.add(skel);
                    variants++;
                }
            }
            assertTrue(side.size() <= 1);
            sides.addAll(side);
        }
        assertEquals(2, sides.size());
        // Across 25 raids of 12 joins each, both sides must appear and the variant total must be
        // between 26 and 129.
        assertTrue(variants > 25 && variants < 130, "variants " + variants);
    }

    @Test
    void ridingHorseTramplesByArmorWithCooldown() {
        ZombieHorse h = at(ZOMBIE_HORSE, 1000, 0);
        Villager rider = at(VILLAGER, 1000, 0);
        rider.startRiding(h, true);
        Villager v = at(VILLAGER, 1000.5, 0);
        h.setDeltaMovement(0.1, 0, 0);
        w.tick(1);
        assertEquals(20, v.getHealth());
        h.setDeltaMovement(0.3, 0, 0);
        w.tick(1);
        // At a speed of 0.3 one trample costs 3 health, from 20 to 17; at 0.1 there was none.
        assertEquals(17, v.getHealth());
        w.tick(19);
        assertEquals(17, v.getHealth());
        w.tick(1);
        // The cooldown is 20 ticks: 19 ticks after the hit the villager is still at 17, and the
        // 20th tick brings it to 14.
        assertEquals(14, v.getHealth());
        assertEquals(20, rider.getHealth());
        Item[] armor = {Items.IRON_HORSE_ARMOR, Items.GOLDEN_HORSE_ARMOR, Items.DIAMOND_HORSE_ARMOR};
        for (int i = 0; i < 3; i++) {
            h.setBodyArmorItem(new ItemStack(armor[i]));
            Villager t = at(VILLAGER, 999.5, 0);
            w.tick(1);
            // Each fresh villager is hit on the very next tick, so the cooldown is per victim;
            // armour raises the damage from 3 to 5 for iron, 6 for gold and 7 for diamond.
            assertEquals(new float[] {15, 14, 13}[i], t.getHealth());
        }
    }

    @Test
    void speechReachesNearPlayersWithRollAndCooldownButNotFromSplitters() {
        ServerPlayer far = w.server.addPlayer("Alex");
        // Speakers spawn at z 10, so Alex at z 80 is 70 blocks away and must hear nothing.
        far.setPos(0, 64, 80);
        List<Component> heard = w.player.receivedMessages;
        heard.clear();
        Skeleton speaker = null;
        for (int i = 0; i < 200; i++) {
            Skeleton s = at(SKELETON, 0, 10);
            int before = heard.size();
            s.hurt(s.damageSources().generic(), 0.5F);
            // Each of 200 fresh skeletons is hurt once, and the last one that spoke is kept as
            // speaker.
            if (heard.size() > before) speaker = s;
        }
        // 40 to 120 lines from 200 hurts allows a speaking chance of about 20% to 60% per hurt.
        assertTrue(heard.size() >= 40 && heard.size() <= 120, "spoke " + heard.size());
        String line = heard.get(0).getString();
        String who = "<" + speaker.getDisplayName().getString() + "> ";
        // The line must be the name in angle brackets followed by one of the three hurt lines,
        // translated so that no speech. key is left.
        assertTrue(!line.contains("speech.") && IntStream.rangeClosed(1, 3).anyMatch(
            i -> line.equals(who + Component.translatable("entity.empire_1777747089.speech.hurt." + i).getString())), line);
        assertTrue(far.receivedMessages.isEmpty());
        int spoken = heard.size();
        for (int i = 0; i < 30; i++) speaker.hurt(speaker.damageSources().generic(), 0.1F);
        // Thirty more hurts in a row add nothing, because a speaker waits before it speaks again.
        assertEquals(spoken, heard.size());
        w.tick(100);
        for (int i = 0; i < 50 && heard.size() == spoken; i++) speaker.hurt(speaker.damageSources().generic(), 0.1F);
        // After 100 ticks the same skeleton speaks again, exactly once within 50 tries.
        assertEquals(spoken + 1, heard.size());
        SkeletonSplitter sp = at(SKELETON_SPLITTER.get(), 0, 10);
        for (int i = 0; i < 30; i++) sp.hurt(sp.damageSources().generic(), 0.1F);
        assertEquals(spoken + 1, heard.size());
    }

    @Test
    void aggroAndHurtCallIdleSkeletons() {
        Pillager foe = at(PILLAGER, 1000, 0);
        Skeleton a = at(SKELETON, 1005, 0), b = at(SKELETON, 1010, 0), out = at(SKELETON, 1060, 0);
        SkeletonSplitter sp = at(SKELETON_SPLITTER.get(), 1008, 0);
        a.setTarget(foe);
        w.tick(1);
        // a targets foe; one tick later b, 5 blocks from a, shares that target, while out, 55
        // blocks away, and the splitter stay idle.
        assertSame(foe, b.getTarget());
        assertNull(out.getTarget());
        assertNull(sp.getTarget());
        Pillager foe2 = at(PILLAGER, 2000, 0);
        Skeleton c = at(SKELETON, 2003, 0), d = at(SKELETON, 2010, 0), e = at(SKELETON, 2006, 0);
        c.hurt(c.damageSources().mobAttack(foe2), 1);
        // Being hurt by foe2 calls d, 7 blocks from c, at once and without a tick.
        assertSame(foe2, d.getTarget());
        c.setTarget(null);
        d.setTarget(null);
        c.hurt(c.damageSources().mobAttack(e), 1);
        // No call goes out when the attacker is the skeleton e, so skeletons are not rallied
        // against their own kind.
        assertNull(d.getTarget());
    }
}
