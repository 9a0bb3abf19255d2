/*
 * Checks the custom mobs' behaviour on a TestWorld, one scenario per test, mostly by pinning the
 * exact tick a held item swaps, an effect appears or a mob moves. The world() helper gives each
 * test a fresh night world with a creative player, and tests switch to survival or daytime when
 * they need a fight or the sun. by() builds the damage source for an attacker, until() ticks until
 * a condition holds and asserts it, fleeing() inspects a mob's running goals, and tridentWithin()
 * watches for a thrown trident. Merchant tests cover offer order, reputation-based prices,
 * fleeing, timed announcements, invisibility hops and helmet wear.
 */
package cn.lanvovik.empire_1777747089;

import static org.junit.jupiter.api.Assertions.*;

import cn.lanvovik.empire_1777747089.attachment.ModAttachments;
import cn.lanvovik.empire_1777747089.effect.ModEffects;
import cn.lanvovik.empire_1777747089.entity.*;
import cn.lanvovik.empire_1777747089.item.ModItems;
import cn.lanvovik.empire_1777747089.reputation.EmpireReputation;
import java.util.List;
import java.util.function.BooleanSupplier;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ThrownTrident;
import net.minecraft.world.item.*;
import net.minecraft.world.item.trading.MerchantOffers;
import net.minecraft.world.level.GameType;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class MobBehaviourTest {
    static final EquipmentSlot MAIN = EquipmentSlot.MAINHAND;

    // Night, creative player: no sunburn, nothing fights the player unless a test says so.
    static TestWorld world() {
        TestWorld w = new TestWorld();
        w.level.setDayTime(13000);
        w.player.setGameMode(GameType.CREATIVE);
        return w;
    }

    static DamageSource by(LivingEntity e) {
        // A player attacker gets a player-attack source, any other living entity a mob-attack
        // source.
        return e instanceof Player p ? p.damageSources().playerAttack(p) : e.damageSources().mobAttack(e);
    }

    static void until(TestWorld w, BooleanSupplier c, int max) {
        // Ticks at most max times and stops as soon as the condition holds; the final assert fails
        // if it never did.
        for (int i = 0; i < max && !c.getAsBoolean(); i++) w.tick(1);
        assertTrue(c.getAsBoolean());
    }

    static boolean fleeing(Mob m) {
        // Matches the goal by simple class name, so renaming that goal class would make this
        // always false.
        return m.goalSelector.getRunningGoals().anyMatch(g -> g.getGoal().getClass().getSimpleName().equals("FleeWhenLowGoal"));
    }

    static boolean tridentWithin(TestWorld w, int ticks) {
        for (int i = 0; i < ticks; i++) {
            w.tick(1);
            // Checked after every tick so the method returns on the first tick a trident exists.
            if (w.level.getAllEntities().stream().anyMatch(e -> e instanceof ThrownTrident)) return true;
        }
        return false;
    }

    @Test
    void j33InfantryRetreatsDrinksMilkAndSavesCount() {
        TestWorld w = world();
        SkeletonEmpireInfantry m = w.spawn(ModEntities.SKELETON_EMPIRE_INFANTRY.get(), 0, 64, 3);
        Item sword = m.getMainHandItem().getItem();
        // 15 damage drops the infantryman low enough to start the retreat.
        m.hurt(by(w.player), 15);
        float h = m.getHealth();
        w.tick(10);
        // Within 10 ticks it has moved past z 5 but has not yet started drinking.
        assertTrue(m.getZ() > 5 && !m.isUsingItem());
        until(w, m::isUsingItem, 20);
        assertSame(Items.MILK_BUCKET, m.getMainHandItem().getItem());
        until(w, () -> !m.isUsingItem(), 40);
        // Drinking must heal exactly 10 and hand the original sword back.
        assertEquals(h + 10, m.getHealth());
        assertSame(sword, m.getMainHandItem().getItem());
        // The drink count goes through NBT: a fresh entity loaded from the save must report the
        // one drink.
        CompoundTag t = new CompoundTag();
        m.saveWithoutId(t);
        SkeletonEmpireInfantry n = ModEntities.SKELETON_EMPIRE_INFANTRY.get().create(w.level);
        n.load(t);
        assertEquals(1, n.getMilkDrinks());
    }

    @Test
    void j33MilkDrinksStopAtFive() {
        TestWorld w = world();
        SkeletonEmpireInfantry m = w.spawn(ModEntities.SKELETON_EMPIRE_INFANTRY.get(), 0, 64, 3);
        // One drink left before the cap, so the first hurt is healed and the count reaches 5.
        m.setMilkDrinks(4);
        m.hurt(by(w.player), 15);
        w.tick(80);
        assertEquals(5, m.getMilkDrinks());
        m.hurt(by(w.player), 12);
        float h = m.getHealth();
        w.tick(80);
        assertFalse(m.isUsingItem());
        // After the fifth drink nothing drinks or heals, so health stays exactly where the second
        // hit left it.
        assertEquals(h, m.getHealth());
    }

    @Test
    void j34SlayerDrinksLevelTwoPotionBeforeZombies() {
        TestWorld w = world();
        SkeletonZombieSlayer s = w.spawn(ModEntities.SKELETON_ZOMBIE_SLAYER.get(), 0, 64, 3);
        Item sword = s.getMainHandItem().getItem();
        s.setTarget(w.spawn(EntityType.ZOMBIE, 0, 64, 15));
        // The potion is in hand by tick 19, but the effect only lands on tick 20, at amplifier 1,
        // i.e. level II, with the sword back.
        w.tick(19);
        assertSame(Items.POTION, s.getMainHandItem().getItem());
        assertFalse(s.hasEffect(ModEffects.ZOMBIE_SLAYER));
        w.tick(1);
        assertEquals(1, s.getEffect(ModEffects.ZOMBIE_SLAYER).getAmplifier());
        assertSame(sword, s.getMainHandItem().getItem());
    }

    @Test
    void j34MilkInterruptsPotionAndReturnsWeapon() {
        TestWorld w = world();
        SkeletonZombieSlayer s = w.spawn(ModEntities.SKELETON_ZOMBIE_SLAYER.get(), 0, 64, 3);
        Item sword = s.getMainHandItem().getItem();
        Zombie z = w.spawn(EntityType.ZOMBIE, 0, 64, 18);
        s.setTarget(z);
        w.tick(5);
        // Hit hard 5 ticks into the potion; one tick later milk replaces the potion.
        s.hurt(by(z), 16);
        float h = s.getHealth();
        w.tick(1);
        assertSame(Items.MILK_BUCKET, s.getMainHandItem().getItem());
        // Nine ticks later milk has healed 10, the sword is back and the zombie-slayer effect was
        // never applied.
        w.tick(9);
        assertEquals(h + 10, s.getHealth());
        assertSame(sword, s.getMainHandItem().getItem());
        assertFalse(s.hasEffect(ModEffects.ZOMBIE_SLAYER));
    }

    @Test
    void j35KanertSwapsAxeAndBowWithCooldownAndKeepsBowWhenSaved() {
        TestWorld w = world();
        // Reputation is set negative before the Kanert corps spawns.
        EmpireReputation.setSkeleton(w.player, -50);
        SkeletonKanertCorps k = w.spawn(ModEntities.SKELETON_KANERT_CORPS.get(), 0, 64, 3);
        k.setTarget(w.player);
        // At close range the axe is held in the main hand and the offhand is empty.
        w.tick(1);
        assertSame(Items.IRON_AXE, k.getMainHandItem().getItem());
        assertTrue(k.getItemBySlot(EquipmentSlot.OFFHAND).isEmpty());
        CompoundTag t = new CompoundTag();
        // Saved while still holding the axe, for the reload check at the end.
        k.saveWithoutId(t);
        w.player.teleportTo(0, 64, -40);
        // With the player moved 40 blocks away, the axe stays for 39 ticks and on tick 40 the bow
        // takes the main hand while the axe moves to the offhand.
        w.tick(39);
        assertSame(Items.IRON_AXE, k.getMainHandItem().getItem());
        w.tick(1);
        assertSame(Items.BOW, k.getMainHandItem().getItem());
        assertSame(Items.IRON_AXE, k.getItemBySlot(EquipmentSlot.OFFHAND).getItem());
        k.discard();
        SkeletonKanertCorps n = ModEntities.SKELETON_KANERT_CORPS.get().create(w.level);
        // The copy loads the earlier save and swaps to the bow on its very first tick at range,
        // without the 40-tick wait.
        n.load(t);
        w.level.addFreshEntity(n);
        n.setTarget(w.player);
        w.tick(1);
        assertSame(Items.BOW, n.getMainHandItem().getItem());
    }

    @Test
    void j36SplitterDrinksInvisibilityThenChargesAndHits() {
        TestWorld w = world();
        // Survival so the splitter will pick the player as its target.
        w.player.setGameMode(GameType.SURVIVAL);
        SkeletonSplitter s = w.spawn(ModEntities.SKELETON_SPLITTER.get(), 8, 64, 0);
        until(w, () -> s.getTarget() == w.player, 300);
        // Invisibility comes exactly 19 ticks after targeting; the hit then lands within 2.5
        // blocks, since 6.25 is 2.5 squared.
        w.tick(18);
        assertFalse(s.hasEffect(MobEffects.INVISIBILITY));
        w.tick(1);
        assertTrue(s.hasEffect(MobEffects.INVISIBILITY));
        until(w, () -> w.player.getHealth() < 20, 60);
        assertTrue(s.distanceToSqr(w.player) < 6.25);
    }

    @Test
    void j36ChargeLockedOutFor300Polls() {
        TestWorld w = world();
        SkeletonSplitter s = w.spawn(ModEntities.SKELETON_SPLITTER.get(), 8, 64, 0);
        s.setTarget(w.player);
        w.tick(20);
        // removeEffect returns true only if the effect was present, so this also proves the first
        // charge happened.
        assertTrue(s.removeEffect(MobEffects.INVISIBILITY));
        // After removal the charge is blocked for 319 ticks and fires again on tick 320.
        w.tick(319);
        assertFalse(s.hasEffect(MobEffects.INVISIBILITY));
        w.tick(1);
        assertTrue(s.hasEffect(MobEffects.INVISIBILITY));
    }

    @Test
    void j37LightInfantryPickUpGearAndFleeWhenLow() {
        // The same pickup and flee checks run for each of the three zombie-type light infantry.
        for (EntityType<? extends Zombie> type : List.of(ModEntities.HUSK_LIGHT_INFANTRYMAN.get(),
                ModEntities.DROWNED_LIGHT_INFANTRYMAN.get(), ModEntities.ZOMBIE_LIGHT_INFANTRYMAN.get())) {
            TestWorld w = world();
            Zombie z = w.create(type, 0, 64, 4);
            w.level.addFreshEntity(z);
            ItemEntity diamond = new ItemEntity(w.level, 0, 64, 4, new ItemStack(Items.DIAMOND));
            w.level.addFreshEntity(diamond);
            w.tick(1);
            // A diamond is neither picked up nor removed from the world.
            assertTrue(z.getMainHandItem().isEmpty() && !diamond.isRemoved());
            w.level.addFreshEntity(new ItemEntity(w.level, z.getX(), 64, z.getZ(), new ItemStack(Items.IRON_SWORD)));
            w.level.addFreshEntity(new ItemEntity(w.level, z.getX(), 64, z.getZ(), new ItemStack(Items.IRON_CHESTPLATE)));
            w.tick(1);
            // A sword and a chestplate dropped at its feet are both equipped within one tick.
            assertSame(Items.IRON_SWORD, z.getMainHandItem().getItem());
            assertSame(Items.IRON_CHESTPLATE, z.getItemBySlot(EquipmentSlot.CHEST).getItem());
            // The player stands 4 blocks toward -z, so fleeing means gaining more than 3 blocks of
            // z within 10 ticks.
            w.player.teleportTo(z.getX(), 64, z.getZ() - 4);
            z.hurt(by(w.player), 15);
            double z0 = z.getZ();
            w.tick(10);
            assertTrue(z.getZ() > z0 + 3, type.toString());
        }
    }

    @Test
    void j37NoFleeWhenConscriptedOrThreeAlliesNear() {
        TestWorld w = world();
        ZombieLightInfantryman z = w.spawn(ModEntities.ZOMBIE_LIGHT_INFANTRYMAN.get(), 0, 64, 4);
        // Two plain zombies 5 blocks away; fewer than three allies, so only conscription prevents
        // fleeing at first.
        w.spawn(EntityType.ZOMBIE, 5, 64, 4);
        w.spawn(EntityType.ZOMBIE, -5, 64, 4);
        z.setData(ModAttachments.CONSCRIPTED_OWNER.get(), w.player.getStringUUID());
        z.hurt(by(w.player), 15);
        w.tick(3);
        assertFalse(fleeing(z));
        // Clearing the owner lets it flee on the next tick.
        z.setData(ModAttachments.CONSCRIPTED_OWNER.get(), "");
        w.tick(1);
        assertTrue(fleeing(z));
        // A third zombie nearby makes three allies, and fleeing stops.
        w.spawn(EntityType.ZOMBIE, 0, 64, 10);
        w.tick(1);
        assertFalse(fleeing(z));
    }

    @Test
    void j37DrownedThrowsTridentsAtRangeButNotAtSkeletons() {
        TestWorld w = world();
        DrownedLightInfantryman d = w.spawn(ModEntities.DROWNED_LIGHT_INFANTRYMAN.get(), 0, 64, 8);
        d.setItemSlot(MAIN, new ItemStack(Items.TRIDENT));
        Mob sk = w.spawn(ModEntities.SKELETON_LIGHT_INFANTRYMAN.get(), 0, 64, 16);
        d.setTarget(sk);
        // No trident may be thrown at a skeleton target in 60 ticks.
        assertFalse(tridentWithin(w, 60));
        sk.discard();
        w.player.setGameMode(GameType.SURVIVAL);
        // Once the skeleton is gone and the player is in survival, a trident must be thrown within
        // 200 ticks.
        assertTrue(tridentWithin(w, 200));
    }

    @Test
    void j38OffersComeGearFirstAndTradesDropXp() {
        TestWorld w = world();
        SkeletonTravelingMerchant m = w.spawn(ModEntities.SKELETON_TRAVELING_MERCHANT.get(), 0, 64, 2);
        // Ten diamonds in the first slot; the first offer at the starting reputation costs 4,
        // leaving 6 after one trade.
        w.player.getInventory().items.set(0, new ItemStack(Items.DIAMOND, 10));
        w.player.interactOn(m, InteractionHand.MAIN_HAND);
        MerchantOffers o = m.getOffers();
        // Between 6 and 10 offers; the first result is the nether obsidian helmet and the fifth
        // the nether obsidian sword.
        assertTrue(o.size() > 5 && o.size() <= 10, "offers " + o.size());
        assertSame(ModItems.NETHER_OBSIDIAN_HELMET.get(), o.get(0).getResult().getItem());
        assertSame(ModItems.NETHER_OBSIDIAN_SWORD.get(), o.get(4).getResult().getItem());
        assertTrue(m.trade(0));
        assertEquals(6, w.player.getInventory().items.get(0).getCount());
        // A completed trade must leave an experience orb in the world.
        assertTrue(w.level.getAllEntities().stream().anyMatch(e -> e instanceof ExperienceOrb));
    }

    @Test
    void j38PriceBandsFollowSkeletonReputation() {
        TestWorld w = world();
        SkeletonTravelingMerchant m = w.spawn(ModEntities.SKELETON_TRAVELING_MERCHANT.get(), 0, 64, 2);
        // Pairs of reputation and first-offer cost: -11 or lower costs 7, -10 to 30 costs 4, 31
        // costs 1; the last pair repeats -11 to show the price rises again.
        int[][] bands = {{-11, 7}, {-10, 4}, {30, 4}, {31, 1}, {-11, 7}};
        for (int[] b : bands) {
            EmpireReputation.setSkeleton(w.player, b[0]);
            // Clears the current trading player so the next interaction starts a new session and
            // reprices.
            m.setTradingPlayer(null);
            w.player.interactOn(m, InteractionHand.MAIN_HAND);
            assertEquals(b[1], m.getOffers().get(0).getCostA().getCount(), "rep " + b[0]);
        }
    }

    @Test
    void j38MerchantFleesLowReputationPlayerTowardSkeleton() {
        TestWorld w = world();
        SkeletonTravelingMerchant m = w.spawn(ModEntities.SKELETON_TRAVELING_MERCHANT.get(), 0, 64, 3);
        w.spawn(ModEntities.SKELETON_LIGHT_INFANTRYMAN.get(), 20, 64, 3);
        w.tick(40);
        // After 40 ticks the merchant must have moved toward the skeleton at x 20, past x 5,
        // without moving toward -z.
        assertTrue(m.getX() > 5 && m.getZ() > 3, m.position().toString());
    }

    @Test
    void j38MerchantAnnouncesPositionToPlayersInRangeEvery600Ticks() {
        TestWorld w = world();
        // A second player 400 blocks away must not receive the announcement.
        ServerPlayer far = w.server.addPlayer("Far");
        far.teleportTo(400, 64, 0);
        w.spawn(ModEntities.SKELETON_TRAVELING_MERCHANT.get(), 0, 64, 20);
        w.tick(599);
        // Nothing is announced in the first 599 ticks and exactly one message arrives on tick 600.
        assertEquals(0, ads(w.player));
        w.tick(1);
        assertEquals(1, ads(w.player));
        assertEquals(0, ads(far));
    }

    static long ads(ServerPlayer p) {
        // Counts received chat messages containing the announcement phrase.
        return p.receivedMessages.stream().filter(c -> c.getString().contains("Come trade with me")).count();
    }

    @Test
    void j38HurtMerchantTurnsInvisibleAndHopsUnlessCreative() {
        TestWorld w = world();
        SkeletonTravelingMerchant m = w.spawn(ModEntities.SKELETON_TRAVELING_MERCHANT.get(), 0, 64, 3);
        Vec3 p0 = m.position();
        // A hit from the creative player causes neither invisibility nor a hop.
        m.hurt(by(w.player), 1);
        assertFalse(m.hasEffect(MobEffects.INVISIBILITY));
        assertEquals(p0, m.position());
        w.player.setGameMode(GameType.SURVIVAL);
        // Up to 30 zero-damage survival hits, stopping once the merchant moves; it must then be
        // invisible and still at y 64.
        for (int i = 0; i < 30 && m.position().equals(p0); i++) m.hurt(by(w.player), 0);
        assertTrue(m.hasEffect(MobEffects.INVISIBILITY));
        assertNotEquals(p0, m.position());
        assertEquals(64, m.getY());
    }

    @Test
    void j38HelmetWearsInSunThenMerchantBurns() {
        TestWorld w = world();
        // Placed away from the other tests' positions; the first 20 night ticks must not wear the
        // helmet.
        SkeletonTravelingMerchant m = w.spawn(ModEntities.SKELETON_TRAVELING_MERCHANT.get(), 30, 64, 30);
        ItemStack helmet = m.getItemBySlot(EquipmentSlot.HEAD);
        w.tick(20);
        assertEquals(0, helmet.getDamageValue());
        w.level.setDayTime(1000);
        // In daylight the helmet wears down until its slot is empty, within 2000 ticks.
        until(w, () -> m.getItemBySlot(EquipmentSlot.HEAD).isEmpty(), 2000);
        // The merchant is not yet burning on the tick the helmet breaks and catches fire one tick
        // later.
        assertFalse(m.isOnFire());
        w.tick(1);
        assertTrue(m.isOnFire());
    }
}
