/*
 * Tests the legion march system on a TestWorld: legions spawned by the tick rule or directly by
 * spawnLegion, members following a wandering officer, raids on village meeting points with a rest
 * afterwards, new wander legs, officer death and recruiting of free skeletons. Membership is
 * checked two ways: the MARCH_LEADER attachment on each mob holds the officer's UUID as a string,
 * and the Legion record from MarchSystem holds member UUIDs including the officer. Legions are
 * looked up through static MarchSystem calls keyed by officer UUID, so legion() discards and
 * unregisters any legion it rejects.
 */
package cn.lanvovik.empire_1777747089;

import static org.junit.jupiter.api.Assertions.*;

import cn.lanvovik.empire_1777747089.attachment.ModAttachments;
import cn.lanvovik.empire_1777747089.entity.*;
import java.util.List;
import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.village.poi.PoiTypes;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

class MarchTest {
    final TestWorld w = new TestWorld();

    String leader(Entity e) {
        // members() calls equals on this for every entity in the level, so the attachment must
        // yield a non-null string for each of them.
        return e.getData(ModAttachments.MARCH_LEADER.get());
    }

    List<Mob> members(SkeletonOfficer o) {
        // Scans every loaded entity; the officer itself is not counted, which is why the legion's
        // own set is expected to be one larger.
        return w.level.getAllEntities().stream().filter(e -> leader(e).equals(o.getUUID().toString()))
                .map(e -> (Mob) e).toList();
    }

    double flat(Entity a, double x, double z) {
        return Math.hypot(a.getX() - x, a.getZ() - z);
    }

    /**
     * Persistence is read back from the saved NBT flag rather than from a getter.
     */
    boolean persistent(Mob m) {
        CompoundTag t = new CompoundTag();
        m.saveWithoutId(t);
        return t.getBoolean("PersistenceRequired");
    }

    void kill(Entity e) {
        // Far more than any mob's health, so the hit always kills.
        e.hurt(w.level.damageSources().genericKill(), 10000f);
    }

    SkeletonOfficer legion(BlockPos pos, MarchSystem.MarchType type) {
        w.player.discard(); // no tick-rule legions in the edge tests
        // Legion type is chosen at random, so up to 60 legions are spawned and thrown away until
        // one of the wanted type appears.
        for (int i = 0; i < 60; i++) {
            MarchSystem.spawnLegion(w.level, pos);
            // The officer is found as a marching SkeletonOfficer within one block of the spawn
            // block's centre; get() throws if none is there.
            SkeletonOfficer o = (SkeletonOfficer) w.level.getAllEntities().stream()
                    .filter(e -> e instanceof SkeletonOfficer s && MarchSystem.isInMarch(s.getUUID())
                            && s.distanceToSqr(pos.getX() + .5, pos.getY(), pos.getZ() + .5) < 1).findFirst().get();
            // A null type accepts the first legion of any type.
            if (type == null || MarchSystem.getLegion(o.getUUID()).type == type) return o;
            // A rejected legion's members, officer and record are all removed, otherwise the next
            // search at the same spot could find the stale officer.
            members(o).forEach(Entity::discard);
            o.discard();
            MarchSystem.removeLegion(o.getUUID());
        }
        throw new AssertionError("no legion of " + type);
    }

    @Test
    void tickRuleSpawnsLegionThatFollowsItsWanderingOfficer() {
        // Fixed seed so the tick rule's random spawn outcome is repeatable.
        w.level.random.setSeed(32);
        SkeletonOfficer o = null;
        // Up to 500 rounds of 600 ticks, i.e. at most 300,000 ticks, waiting for the first
        // officer.
        for (int i = 0; i < 500 && o == null; i++) {
            w.tick(600);
            o = (SkeletonOfficer) w.level.getAllEntities().stream().filter(e -> e instanceof SkeletonOfficer)
                    .findFirst().orElse(null);
        }
        assertNotNull(o);
        double d = flat(o, w.player.getX(), w.player.getZ());
        // The officer must appear between 78 and 162 blocks horizontally from the player.
        assertTrue(d > 78 && d < 162, "officer " + d + " from the player");
        assertTrue(persistent(o) && o.getData(ModAttachments.IN_MARCH.get()));
        List<Mob> ms = members(o);
        // Between 20 and 50 soldiers, each placed 6 to 14 blocks out from the officer and
        // persistent.
        assertTrue(ms.size() >= 20 && ms.size() <= 50);
        assertEquals(ms.size() + 1, MarchSystem.getLegion(o.getUUID()).members.size());
        for (Mob m : ms) {
            assertTrue(m instanceof SkeletonLightInfantryman || m instanceof SkeletonEmpireInfantry);
            d = flat(m, o.getX(), o.getZ());
            assertTrue(d >= 6 && d <= 14 && persistent(m), "soldier at " + d);
        }
        double x = o.getX(), z = o.getZ();
        w.tick(900);
        // After 900 more ticks the officer must have walked over 50 blocks while every member
        // stayed within 20 blocks of it.
        assertTrue(flat(o, x, z) > 50, "officer moved " + flat(o, x, z));
        for (Mob m : ms) {
            assertTrue(flat(m, o.getX(), o.getZ()) < 20, "member " + flat(m, o.getX(), o.getZ()));
        }
    }

    @Test
    void raidClearsVillageRestsThenSearchesAgain() {
        // Each test uses distant coordinates so legions from different tests don't meet.
        SkeletonOfficer o = legion(new BlockPos(500, 64, 500), MarchSystem.MarchType.RAID);
        MarchSystem.Legion legion = MarchSystem.getLegion(o.getUUID());
        BlockPos poi = new BlockPos(560, 64, 500);
        // Meeting point 60 blocks east of the legion; the second one below is 100 blocks west, so
        // the nearer one is expected as the first target.
        w.level.getPoiManager().add(poi, BuiltInRegistries.POINT_OF_INTEREST_TYPE.getHolderOrThrow(PoiTypes.MEETING));
        List<Villager> vs = List.of(w.spawn(EntityType.VILLAGER, 560, 64, 515), w.spawn(EntityType.VILLAGER, 565, 64, 495));
        vs.forEach(v -> v.getAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(0)); // penned in the village
        BlockPos next = new BlockPos(400, 64, 500);
        w.level.getPoiManager().add(next, BuiltInRegistries.POINT_OF_INTEREST_TYPE.getHolderOrThrow(PoiTypes.MEETING));
        // 45 blocks from the meeting point, and the test requires it to survive the raid.
        Villager far = w.spawn(EntityType.VILLAGER, 560, 64, 545);
        w.tick(200);
        assertEquals(poi, legion.villageTarget);
        // -1 marks a legion that is not resting.
        assertEquals(-1, legion.restUntil);
        // Ticks one at a time so the loop stops on the exact tick the rest begins.
        for (int i = 0; i < 2000 && legion.restUntil == -1; i++) {
            w.tick(1);
        }
        long now = w.level.getGameTime(), rest = legion.restUntil;
        assertTrue(vs.stream().noneMatch(Villager::isAlive) && far.isAlive());
        assertNull(legion.villageTarget);
        // The rest lasts up to 24000 ticks from the tick it was set, with a 10-tick margin, and
        // starts within 20 blocks of the raided village.
        assertTrue(flat(o, 560, 500) < 20 && rest > now + 23990 && rest <= now + 24000, "rest " + rest + " at " + now);
        // Stops 10 ticks before the rest ends; the officer must still be idle and the far villager
        // alive.
        w.tick((int) (rest - now) - 10);
        assertTrue(o.getNavigation().isDone() && far.isAlive());
        w.tick(800);
        // Once rested, the legion must target the other meeting point at (400, 64, 500).
        assertEquals(next, legion.villageTarget, "the cleared village is searched again");
    }

    @Test
    void wanderPicksNewLegAtTargetColumnOnHigherGround() {
        SkeletonOfficer o = legion(new BlockPos(700, 64, -700), MarchSystem.MarchType.WANDER);
        MarchSystem.Legion legion = MarchSystem.getLegion(o.getUUID());
        // A target straight above the officer, so horizontally it is already reached even though
        // it is 3 blocks higher.
        BlockPos above = o.blockPosition().offset(0, 3, 0);
        legion.target = above;
        w.tick(5);
        assertNotEquals(above, legion.target);
        // The new leg must lie 200 blocks horizontally from the old target, within 2 blocks.
        assertEquals(200, Math.hypot(legion.target.getX() - above.getX(), legion.target.getZ() - above.getZ()), 2);
    }

    @Test
    void officerDeathReleasesMembersAndDeadArePruned() {
        SkeletonOfficer o = legion(new BlockPos(300, 64, 300), null);
        MarchSystem.Legion legion = MarchSystem.getLegion(o.getUUID());
        // Daytime, so undead without helmets would burn; both helmets are removed to show that
        // legion membership keeps them from catching fire.
        w.level.setDayTime(1000);
        List<Mob> ms = members(o);
        Mob dead = ms.get(0), m = ms.get(1);
        o.setItemSlot(EquipmentSlot.HEAD, ItemStack.EMPTY);
        m.setItemSlot(EquipmentSlot.HEAD, ItemStack.EMPTY);
        kill(dead);
        // Within 41 ticks the dead member is pruned while the living one stays.
        w.tick(41);
        assertFalse(legion.members.contains(dead.getUUID()));
        assertTrue(legion.members.contains(m.getUUID()));
        assertFalse(o.isOnFire() || m.isOnFire());
        UUID id = o.getUUID();
        kill(o);
        w.tick(3);
        // Within 3 ticks of the officer's death no entity still names it as leader, and the
        // released soldier now burns in the sun.
        assertTrue(members(o).isEmpty());
        assertTrue(m.isOnFire());
        w.tick(600);
        // Within 600 more ticks the legion record itself is gone.
        assertNull(MarchSystem.getLegion(id));
    }

    @Test
    void recruitsFreeSkeletonButNotConscriptedOrLedOnes() {
        SkeletonOfficer o = legion(new BlockPos(-300, 64, 300), null);
        SkeletonOfficer other = legion(new BlockPos(-300, 64, 900), null);
        Mob led = members(other).get(0);
        members(o).forEach(Entity::discard);
        // Keeps exactly one soldier of the other legion to check that led mobs are not poached.
        members(other).stream().filter(m -> m != led).forEach(Entity::discard);
        Mob free = w.spawn(EntityType.SKELETON, -300, 64, 310);
        Mob drafted = w.spawn(EntityType.SKELETON, -300, 64, 310);
        drafted.setData(ModAttachments.CONSCRIPTED_OWNER.get(), w.player.getUUID().toString());
        // Night time, so the moved skeletons don't burn while the loop runs.
        w.level.setDayTime(14000);
        String id = o.getUUID().toString();
        // Runs at least 100 rounds of 40 ticks so the drafted and led skeletons get many chances
        // to be wrongly recruited, and stops early after that once the free one has joined; each
        // round puts all three 5 blocks from the officer.
        for (int i = 0; i < 500 && (i < 100 || !leader(free).equals(id)); i++) {
            for (Mob s : List.of(free, drafted, led)) {
                s.setPos(o.getX() + 5, o.getY(), o.getZ());
            }
            w.tick(40);
        }
        assertEquals(id, leader(free));
        assertTrue(MarchSystem.getLegion(o.getUUID()).members.contains(free.getUUID()) && persistent(free));
        // A skeleton with a conscription owner must stay unled.
        assertEquals("", leader(drafted));
        assertEquals(other.getUUID().toString(), leader(led));
    }
}
