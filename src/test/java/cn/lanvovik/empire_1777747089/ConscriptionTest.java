/*
 * Tests conscription, where a player crouch-clicks a mob to open a recruitment screen, pays in
 * items, and becomes the mob's owner, after which a plain click opens an equipment screen instead.
 * Each test drives the server player and the client screen together: click() interacts and returns
 * whatever screen is open, press() fires a button by its label, and texts() renders a screen to
 * collect its strings. The constructor gives the player reputation 30 with both factions, the
 * lowest level that opens the screen. Ownership is read from the CONSCRIPTED_OWNER attachment,
 * where an empty string means no owner.
 */
package cn.lanvovik.empire_1777747089;

import static org.junit.jupiter.api.Assertions.*;

import cn.lanvovik.empire_1777747089.attachment.ModAttachments;
import cn.lanvovik.empire_1777747089.client.RecruitmentScreen;
import cn.lanvovik.empire_1777747089.client.SoldierEquipmentScreen;
import cn.lanvovik.empire_1777747089.entity.ModEntities;
import cn.lanvovik.empire_1777747089.network.payload.ServerboundEquipSoldierPayload;
import cn.lanvovik.empire_1777747089.reputation.EmpireReputation;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.neoforge.network.PacketDistributor;

import org.junit.jupiter.api.Test;

class ConscriptionTest {
    final TestWorld w = new TestWorld();
    final ServerPlayer p = w.player;
    final Minecraft mc = Minecraft.getInstance();

    ConscriptionTest() {
        rep(p, 30);
    }

    /**
     * Sets skeleton and zombie reputation together, so recruiting works the same for mobs of
     * either faction.
     */
    static void rep(ServerPlayer pl, int r) {
        EmpireReputation.setSkeleton(pl, r);
        EmpireReputation.setZombie(pl, r);
    }

    /**
     * Sets crouching before the interaction, since it decides which screen opens; the result is
     * null when the click opened no screen.
     */
    Screen click(ServerPlayer pl, Mob m, boolean crouch) {
        pl.setShiftKeyDown(crouch);
        pl.interactOn(m, InteractionHand.MAIN_HAND);
        return mc.screen;
    }

    /**
     * Every renderable on the screen is cast to Button, and orElseThrow fails the test when no
     * button has that label.
     */
    static void press(Screen s, String label) {
        s.renderables.stream().map(b -> (Button) b)
                .filter(b -> b.getMessage().getString().equals(label)).findFirst().orElseThrow().onPress();
    }

    /**
     * Renders into a fresh GuiGraphics and returns only the text drawn in that one frame.
     */
    static List<String> texts(Screen s) {
        GuiGraphics g = new GuiGraphics();
        s.render(g, 0, 0, 0f);
        return g.drawnText.stream().map(GuiGraphics.DrawnText::text).toList();
    }

    <T extends Mob> T mob(EntityType<T> type) {
        return w.spawn(type, 2, 64, 0);
    }

    static void give(ServerPlayer pl, int slot, Item item, int n) {
        pl.getInventory().items.set(slot, new ItemStack(item, n));
    }

    /**
     * Sums counts over all main inventory slots, so items spread across several stacks count as
     * one total.
     */
    int count(Item item) {
        return p.getInventory().items.stream().filter(s -> s.is(item)).mapToInt(ItemStack::getCount).sum();
    }

    static String owner(Mob m) {
        return m.getData(ModAttachments.CONSCRIPTED_OWNER.get());
    }

    String lastMessage() {
        return p.receivedMessages.get(p.receivedMessages.size() - 1).getString();
    }

    <T extends Mob> T recruit(ServerPlayer pl, T m) {
        give(pl, 35, Items.IRON_INGOT, 3);
        press(click(pl, m, true), "Recruit");
        return m;
    }

    /**
     * At reputation 29 a crouch-click opens nothing; at 30 a plain click on an unowned mob still
     * opens nothing, and only the crouch-click shows the recruitment screen.
     */
    @Test
    void crouchClickOpensRecruitScreenFromReputation30() {
        Mob m = mob(ModEntities.ZOMBIE_LIGHT_INFANTRYMAN.get());
        rep(p, 29);
        assertNull(click(p, m, true));
        rep(p, 30);
        assertNull(click(p, m, false));
        Screen s = click(p, m, true);
        assertInstanceOf(RecruitmentScreen.class, s);
        assertTrue(texts(s).containsAll(List.of("Conscription", "Zombie Light Infantryman", "Cost: 3 iron ingots")));
        s.onClose();
        assertNull(mc.screen);
    }

    /**
     * With 2 ingots the purchase is refused, nothing is taken and the owner stays empty; after
     * adding 5 in slot 7 the cost of 3 empties slot 3 (2) and takes 1 from slot 7 (5 to 4).
     */
    @Test
    void recruitButtonPaysAcrossStacksOnlyOnce() {
        Mob m = mob(ModEntities.ZOMBIE_LIGHT_INFANTRYMAN.get());
        Mob foe = mob(EntityType.SKELETON);
        m.setTarget(foe);
        give(p, 3, Items.IRON_INGOT, 2);
        press(click(p, m, true), "Recruit");
        assertEquals("You do not have enough to pay for this recruit.", lastMessage());
        assertEquals(2, count(Items.IRON_INGOT));
        assertEquals("", owner(m));
        give(p, 7, Items.IRON_INGOT, 5);
        Screen s = click(p, m, true);
        press(s, "Recruit");
        assertNull(mc.screen);
        assertEquals(0, p.getInventory().items.get(3).getCount());
        assertEquals(4, p.getInventory().items.get(7).getCount());
        assertEquals(p.getStringUUID(), owner(m));
        assertNull(m.getTarget());
        assertEquals("Zombie Light Infantryman has joined your ranks.", lastMessage());
        // Pressing Recruit again on the old screen sends no message and takes no iron, and the
        // now-owned mob opens nothing on a crouch-click.
        int messages = p.receivedMessages.size();
        press(s, "Recruit");
        assertNull(click(p, m, true));
        assertEquals(4, count(Items.IRON_INGOT));
        assertEquals(messages, p.receivedMessages.size());
    }

    /**
     * Each case fills slot 1 with cost + 1 of its currency, replacing the previous case's
     * leftover, so exactly 1 must remain after paying, e.g. 4 gold ingots minus 3.
     */
    @Test
    void diamondAndGoldPrices() {
        record Case(EntityType<? extends Mob> type, Item item, int cost, String text) {}
        String d = "Cost: 2 diamonds";
        for (Case c : List.of(new Case(ModEntities.ZOMBIE_KNIGHT.get(), Items.DIAMOND, 2, d),
                new Case(ModEntities.SKELETON_HEAVY_INFANTRY.get(), Items.DIAMOND, 2, d),
                new Case(ModEntities.SKELETON_KANERT_CORPS.get(), Items.DIAMOND, 2, d),
                new Case(ModEntities.SKELETON_EMPIRE_INFANTRY.get(), Items.GOLD_INGOT, 3, "Cost: 3 gold ingots"))) {
            Mob m = mob(c.type());
            give(p, 1, c.item(), c.cost() + 1);
            Screen s = click(p, m, true);
            assertTrue(texts(s).contains(c.text()), c.text());
            press(s, "Recruit");
            assertEquals(p.getStringUUID(), owner(m));
            assertEquals(1, count(c.item()));
        }
    }

    /**
     * A plain click on the player's own conscript opens the equipment screen, and Head swaps the
     * held gold ingot with the worn iron helmet.
     */
    @Test
    void ownConscriptEquipScreenSwapsSlot() {
        Mob m = recruit(p, mob(EntityType.ZOMBIE));
        m.setItemSlot(EquipmentSlot.HEAD, new ItemStack(Items.IRON_HELMET));
        p.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.GOLD_INGOT));
        Screen s = click(p, m, false);
        assertInstanceOf(SoldierEquipmentScreen.class, s);
        press(s, "Head");
        assertTrue(m.getItemBySlot(EquipmentSlot.HEAD).is(Items.GOLD_INGOT));
        assertTrue(p.getMainHandItem().is(Items.IRON_HELMET));
        // Payloads for slot -1 and slot 7 leave the held helmet where it is.
        PacketDistributor.sendToServer(new ServerboundEquipSoldierPayload(m.getId(), -1));
        PacketDistributor.sendToServer(new ServerboundEquipSoldierPayload(m.getId(), 7));
        assertTrue(p.getMainHandItem().is(Items.IRON_HELMET));
        s.onClose();
        assertNull(mc.screen);
    }

    /**
     * The stale screen is opened by the first player before Alex recruits the mob; the client
     * connection is switched so Alex's recruit goes through the client as Alex.
     */
    @Test
    void anotherPlayersConscriptIsRefused() {
        ServerPlayer alex = w.server.addPlayer("Alex");
        rep(alex, 30);
        Mob m = mob(EntityType.ZOMBIE);
        Screen stale = click(p, m, true);
        mc.connect(alex, mc.level);
        recruit(alex, m);
        mc.connect(p, mc.level);
        assertEquals(alex.getStringUUID(), owner(m));
        give(p, 2, Items.IRON_INGOT, 3);
        p.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.GOLD_INGOT));
        // The stale Recruit press, both clicks and an equip payload for slot 0 all leave Alex as
        // owner, the 3 ingots unspent and the gold ingot in hand.
        press(stale, "Recruit");
        assertNull(click(p, m, true));
        assertNull(click(p, m, false));
        PacketDistributor.sendToServer(new ServerboundEquipSoldierPayload(m.getId(), 0));
        assertEquals(alex.getStringUUID(), owner(m));
        assertEquals(3, count(Items.IRON_INGOT));
        assertTrue(p.getMainHandItem().is(Items.GOLD_INGOT));
    }

    @Test
    void conscriptSparesOwnSideFollowsAndDefendsOwner() {
        Mob z = recruit(p, mob(EntityType.ZOMBIE));
        Mob s = recruit(p, mob(ModEntities.SKELETON_LIGHT_INFANTRYMAN.get()));
        // After 60 ticks the zombie has let go of its owner as a target, and the skeleton
        // conscript has targeted no one.
        z.setTarget(p);
        w.tick(60);
        assertNull(z.getTarget());
        assertNull(s.getTarget());
        s.discard(); // a fellow in sight restarts the zombie's attack goal, whose stop() ends its path
        // Moved 20 blocks away, the zombie must come within 17 blocks of its owner within 41
        // ticks.
        z.setPos(20, 64, 0);
        w.tick(41);
        assertTrue(z.distanceToSqr(p) < 17 * 17, "walks back");
        // The owner's own target becomes the conscript's target after one tick, and a mob that
        // hurts the owner becomes the target of a conscript recruited afterwards.
        Mob foe = w.spawn(EntityType.PILLAGER, z.getX(), 64, 1);
        Mob attacker = w.spawn(EntityType.PILLAGER, 0, 64, -3);
        p.attack(foe);
        w.tick(1);
        assertSame(foe, z.getTarget());
        p.hurt(p.damageSources().mobAttack(attacker), 1);
        Mob z2 = recruit(p, mob(EntityType.ZOMBIE));
        w.tick(1);
        assertSame(attacker, z2.getTarget());
    }
}
