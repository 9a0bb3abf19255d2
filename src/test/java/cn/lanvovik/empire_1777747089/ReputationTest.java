/*
 * Tests each player's skeleton and zombie reputation, which is kept in player attachments and read
 * back through EmpireReputation. It covers the starting values, what hits and kills cost or gain,
 * a save and load round trip, the client copy, the targeting cutoff at -10, conscripts, allies
 * called in above 30, the disguise override and merchant trades. Each test builds its own
 * TestWorld. It then moves the values by attacking, killing or ticking, or writes them directly
 * with rep.
 */
package cn.lanvovik.empire_1777747089;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import cn.lanvovik.empire_1777747089.attachment.ModAttachments;
import cn.lanvovik.empire_1777747089.client.ClientReputationData;
import cn.lanvovik.empire_1777747089.entity.ModEntities;
import cn.lanvovik.empire_1777747089.entity.SkeletonTravelingMerchant;
import cn.lanvovik.empire_1777747089.item.ModItems;
import cn.lanvovik.empire_1777747089.reputation.EmpireReputation;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

class ReputationTest {
    /**
     * Writes both attachments directly and bypasses every gain and loss rule, so a test can put
     * the player exactly on a threshold.
     */
    private static void rep(ServerPlayer p, int skeleton, int zombie) {
        p.setData(ModAttachments.SKELETON_REPUTATION.get(), skeleton);
        p.setData(ModAttachments.ZOMBIE_REPUTATION.get(), zombie);
    }

    // Server values and the client's copy.
    private static void check(ServerPlayer p, int skeleton, int zombie) {
        List<Integer> want = List.of(skeleton, zombie);
        assertEquals(want, List.of(EmpireReputation.getSkeleton(p), EmpireReputation.getZombie(p)));
        assertEquals(want, List.of(ClientReputationData.getSkeletonReputation(), ClientReputationData.getZombieReputation()));
    }

    /**
     * A hit of 1000 damage is meant to kill outright, and the playerAttack source credits the
     * death to p.
     */
    private static void kill(ServerPlayer p, LivingEntity e) {
        e.hurt(p.damageSources().playerAttack(p), 1000f);
    }

    @Test
    void j8StartValuesKeptInAttachmentsAndSynced() {
        // The client copy is reached through static methods, so it is zeroed first; a later match
        // can then only come from syncing.
        ClientReputationData.setSkeletonReputation(0);
        ClientReputationData.setZombieReputation(0);
        TestWorld w = new TestWorld();
        check(w.player, -10, -15);
        w.player.attack(w.spawn(EntityType.SKELETON, 2, 64, 0));
        w.player.attack(w.spawn(EntityType.ZOMBIE, 2, 64, 2));
        // -10 - 3 = -13 and -15 - 4 = -19, so a skeleton hit costs 3 and a zombie hit costs 4.
        check(w.player, -13, -19);
        // Saving to NBT and loading onto a new player shows the attachments are written with the
        // player.
        CompoundTag tag = w.player.saveWithoutId(new CompoundTag());
        ServerPlayer loaded = new ServerPlayer(w.server, w.level, "Steve");
        loaded.load(tag);
        assertEquals(List.of(-13, -19), List.of(EmpireReputation.getSkeleton(loaded), EmpireReputation.getZombie(loaded)));
    }

    @Test
    void j9HitsCostAndKillsOfOtherFactionGain() {
        TestWorld w = new TestWorld();
        ServerPlayer p = w.player;
        p.attack(w.spawn(EntityType.SKELETON, 2, 64, 0));
        check(p, -13, -15);
        p.attack(w.spawn(EntityType.ZOMBIE, 2, 64, 2));
        check(p, -13, -19);
        // The merchant's -3 is its own rule, taken once.
        p.attack(w.spawn(ModEntities.SKELETON_TRAVELING_MERCHANT.get(), 2, 64, 4));
        check(p, -16, -19);
        ServerPlayer alex = w.server.addPlayer("Alex");
        // An undisguised player counts for no faction, so this hit costs nothing; once Alex wears
        // the skeleton disguise chestplate, the same hit costs 3 skeleton reputation.
        p.attack(alex);
        check(p, -16, -19);
        alex.setItemSlot(EquipmentSlot.CHEST, new ItemStack(ModItems.SKELETON_DISGUISE_CHESTPLATE.get()));
        p.attack(alex);
        check(p, -19, -19);
        kill(p, w.spawn(EntityType.ZOMBIE, 4, 64, 0));
        // Killing a zombie gives skeletons +2 (-19 to -17) and zombies -4 (-19 to -23).
        check(p, -17, -23);
        kill(p, w.spawn(EntityType.VILLAGER, 4, 64, 2));
        // Villager and iron golem kills each raise both factions by 2.
        check(p, -15, -21);
        kill(p, w.spawn(EntityType.IRON_GOLEM, 4, 64, 4));
        check(p, -13, -19);
        kill(p, w.spawn(EntityType.SKELETON, 4, 64, 6));
        // A skeleton kill mirrors the zombie kill: skeletons -3, and zombies +2 (-19 to -17).
        check(p, -16, -17);
    }

    @Test
    void j10NoTargetingAtMinusTenEachFactionByItsOwnReputation() {
        List<EntityType<? extends Mob>> types = List.of(EntityType.SKELETON, EntityType.ZOMBIE);
        for (int i = 0; i < 2; i++) {
            TestWorld w = new TestWorld();
            w.level.setDayTime(18000);
            Mob mob = w.spawn(types.get(i), 6, 64, 0);
            // No escorts: they can kill the player before the check.
            w.level.getAllEntities().stream().filter(e -> e != mob && e != w.player).forEach(e -> e.discard());
            // Own faction at -10, the other at -11.
            rep(w.player, -10 - i, -11 + i);
            mob.setTarget(w.player);
            // With its own faction at exactly -10, the mob drops a target set by hand within 40
            // ticks.
            w.tick(40);
            assertNull(mob.getTarget());
            // After the swap its own faction is at -11, and it must target the player again within
            // 400 ticks; the other faction at -10 shows that only the mob's own value counts.
            rep(w.player, -11 + i, -10 - i);
            for (int t = 0; t < 400 && mob.getTarget() == null; t++) w.tick(1);
            assertSame(w.player, mob.getTarget());
        }
    }

    @Test
    void j10ConscriptsNeverTargetTheirOwner() {
        TestWorld w = new TestWorld();
        ServerPlayer other = w.server.addPlayer("Alex");
        rep(w.player, -50, -50);
        for (EntityType<? extends Mob> type : List.<EntityType<? extends Mob>>of(EntityType.SKELETON, EntityType.ZOMBIE)) {
            Mob mob = w.spawn(type, 3, 64, 0);
            // The owner's UUID string marks the mob as conscripted; at -50 only ownership can
            // block targeting.
            mob.setData(ModAttachments.CONSCRIPTED_OWNER.get(), w.player.getUUID().toString());
            mob.setTarget(w.player);
            // setTarget refuses the owner at once, with no tick, yet it still accepts another
            // player.
            assertNull(mob.getTarget());
            mob.setTarget(other);
            assertSame(other, mob.getTarget());
        }
    }

    @Test
    void j11HitsAboveThirtySetIdleAlliesWithin16OnVictim() {
        TestWorld w = new TestWorld();
        Mob villager = w.spawn(EntityType.VILLAGER, 2, 64, 0);
        Mob skel = w.spawn(EntityType.SKELETON, 14, 64, 0);
        Mob zomb = w.spawn(EntityType.ZOMBIE, 2, 64, 14);
        // Measured from the villager, the skeleton is 12 blocks away, the zombie 14 and the far
        // skeleton 26, so only the far one is beyond 16.
        Mob far = w.spawn(EntityType.SKELETON, 2, 64, -24);
        rep(w.player, 30, 30);
        // At exactly 30 no ally reacts; it takes more than 30.
        w.player.attack(villager);
        assertNull(skel.getTarget());
        assertNull(zomb.getTarget());
        rep(w.player, 31, 30);
        // Skeleton reputation 31 calls only skeletons; zombies follow zombie reputation.
        w.player.attack(villager);
        assertSame(villager, skel.getTarget());
        assertNull(zomb.getTarget());
        assertNull(far.getTarget());
        rep(w.player, 31, 31);
        w.player.attack(villager);
        assertSame(villager, zomb.getTarget());
    }

    @Test
    void j12DisguiseSetsFiftyMinusThirtyAndRestoresDiscardingGains() {
        TestWorld w = new TestWorld();
        ServerPlayer p = w.player;
        kill(p, w.spawn(EntityType.VILLAGER, 2, 64, 0));
        check(p, -8, -13);
        p.setItemSlot(EquipmentSlot.HEAD, new ItemStack(ModItems.SKELETON_DISGUISE_HELMET.get()));
        p.setItemSlot(EquipmentSlot.FEET, new ItemStack(ModItems.SKELETON_DISGUISE_BOOTS.get()));
        // Helmet and boots are enough, and on the next tick the values become skeleton 50 and
        // zombie -30.
        w.tick(1);
        check(p, 50, -30);
        kill(p, w.spawn(EntityType.VILLAGER, 2, 64, 2));
        p.setItemSlot(EquipmentSlot.HEAD, ItemStack.EMPTY);
        w.tick(1);
        // The kill made in disguise adds 2 to the forced values, and boots alone still keep the
        // disguise.
        check(p, 52, -28);
        p.setItemSlot(EquipmentSlot.FEET, ItemStack.EMPTY);
        w.tick(1);
        // With no piece left, the values from before the disguise return and the +2 earned in
        // disguise is dropped.
        check(p, -8, -13);
    }

    @Test
    void j13TradeWithTravelingMerchantGivesOne() {
        TestWorld w = new TestWorld();
        SkeletonTravelingMerchant m = w.spawn(ModEntities.SKELETON_TRAVELING_MERCHANT.get(), 2, 64, 0);
        w.player.getInventory().add(new ItemStack(Items.DIAMOND, 10));
        w.player.interactOn(m, InteractionHand.MAIN_HAND);
        assertTrue(m.trade(0));
        // One trade raises skeleton reputation by 1, from -10 to -9.
        check(w.player, -9, -15);
    }
}
