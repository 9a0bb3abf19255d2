/*
 * Checks the mod's combat rules end to end in a TestWorld: weapons and armour that change melee
 * damage, armour sets that grant fire resistance or force survival mode, the soul devourer's fixed
 * damage, the zombie slayer effect and its brewing chain, arrow behaviour, and a skeleton drinking
 * milk. Most damage checks go through hit(), which resets the victim to full health before each
 * blow, so every assertion measures one hit in isolation even when the same victim is reused.
 * Equipment is put on with wear(), which picks the slot from each item itself.
 */
package cn.lanvovik.empire_1777747089;

import static org.junit.jupiter.api.Assertions.*;

import cn.lanvovik.empire_1777747089.effect.ModEffects;
import cn.lanvovik.empire_1777747089.enchantment.ModEnchantments;
import cn.lanvovik.empire_1777747089.entity.ModEntities;
import cn.lanvovik.empire_1777747089.entity.SoulDevourer;
import cn.lanvovik.empire_1777747089.potion.ModPotions;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.ModLoader;
import org.junit.jupiter.api.Test;

import static cn.lanvovik.empire_1777747089.item.ModItems.*;

class CombatTest {
    final TestWorld w = new TestWorld();

    /**
     * Health lost from a single mob attack of n by attacker; resetting to max first keeps earlier
     * hits in the same test from changing the result.
     */
    static float hit(LivingEntity attacker, LivingEntity victim, float n) {
        victim.setHealth(victim.getMaxHealth());
        float before = victim.getHealth();
        victim.hurt(victim.damageSources().mobAttack(attacker), n);
        return before - victim.getHealth();
    }

    /**
     * Each item goes into the slot the entity reports for it, so armour pieces land in their own
     * armour slots whatever order they are given in.
     */
    static void wear(LivingEntity e, Holder<Item>... items) {
        for (Holder<Item> i : items) {
            ItemStack s = new ItemStack(i.value());
            e.setItemSlot(e.getEquipmentSlotForItem(s), s);
        }
    }

    LivingEntity zombie() {
        return w.spawn(EntityType.ZOMBIE, 20, 64, 20);
    }

    LivingEntity golem() {
        return w.spawn(EntityType.IRON_GOLEM, 23, 64, 20);
    }

    /**
     * The sword doubles a hit of 4 to 8 once its wielder is at 15 health or below (16 gives 4);
     * the axe needs 10 or below (11 gives 4).
     */
    @Test
    void j18WeaponsDoubleAtLowHealth() {
        LivingEntity z = zombie(), g = golem();
        z.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(NETHER_OBSIDIAN_SWORD.get()));
        z.setHealth(16);
        assertEquals(4, hit(z, g, 4));
        z.setHealth(15);
        assertEquals(8, hit(z, g, 4));
        z.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(NETHER_OBSIDIAN_AXE.get()));
        z.setHealth(11);
        assertEquals(4, hit(z, g, 4));
        z.setHealth(10);
        assertEquals(8, hit(z, g, 4));
    }

    /**
     * Full netherrack armour on the attacker turns 4 into 15 at health 10 but leaves it at 4 at
     * health 11; chestplate and leggings of nether obsidian give 11 at health 10.
     */
    @Test
    void j19ArmorBonusFireResistanceAndNetherrackPenalty() {
        LivingEntity z = zombie(), g = golem();
        wear(z, NETHERRACK_HELMET, NETHERRACK_CHESTPLATE, NETHERRACK_LEGGINGS, NETHERRACK_BOOTS);
        z.setHealth(11);
        assertEquals(4, hit(z, g, 4));
        z.setHealth(10);
        assertEquals(15, hit(z, g, 4));
        LivingEntity z2 = zombie();
        wear(z2, NETHER_OBSIDIAN_CHESTPLATE, NETHER_OBSIDIAN_LEGGINGS);
        z2.setHealth(10);
        assertEquals(11, hit(z2, g, 4));

        // Netherrack helmet and boots on the victim make a plain zombie's 4 deal 6, yet a generic
        // 4 still takes exactly 4, so the penalty only applies to the mob attack.
        wear(g, NETHERRACK_HELMET, NETHERRACK_BOOTS);
        LivingEntity plain = zombie();
        assertEquals(6, hit(plain, g, 4));
        g.setHealth(50);
        g.hurt(g.damageSources().generic(), 4);
        assertEquals(46, g.getHealth());

        // After one tick, fire resistance is on the full netherrack set and on z2, which now wears
        // all four nether obsidian pieces; partial, with three pieces, gets none.
        wear(w.player, NETHERRACK_HELMET, NETHERRACK_CHESTPLATE, NETHERRACK_LEGGINGS, NETHERRACK_BOOTS);
        wear(z2, NETHER_OBSIDIAN_HELMET, NETHER_OBSIDIAN_BOOTS);
        LivingEntity partial = zombie();
        wear(partial, NETHER_OBSIDIAN_HELMET, NETHER_OBSIDIAN_CHESTPLATE, NETHER_OBSIDIAN_LEGGINGS);
        w.tick(1);
        assertTrue(w.player.hasEffect(MobEffects.FIRE_RESISTANCE));
        assertTrue(z2.hasEffect(MobEffects.FIRE_RESISTANCE));
        assertFalse(partial.hasEffect(MobEffects.FIRE_RESISTANCE));
    }

    /**
     * Soul helmet and boots on the attacker raise a hit of 4 to 20.
     */
    @Test
    void j20SoulArmor() {
        LivingEntity z = zombie(), g = golem();
        wear(z, SOUL_HELMET, SOUL_BOOTS);
        assertEquals(20, hit(z, g, 4));

        // With soul helmet and chestplate, max health reads 10 after a 0.5 hit, and a genericKill
        // of 3 drops health from 10 to 7 without lowering the max.
        LivingEntity v = zombie();
        wear(v, SOUL_HELMET, SOUL_CHESTPLATE);
        v.hurt(v.damageSources().generic(), 0.5F);
        assertEquals(10, v.getMaxHealth());
        assertEquals(10, v.getHealth());
        v.hurt(v.damageSources().genericKill(), 3);
        assertEquals(7, v.getHealth());
        assertEquals(10, v.getMaxHealth());
        // The wearer is moved first so the check can require the spawned devourer to stand exactly
        // where it died.
        Vec3 at = new Vec3(31, 64, 5);
        v.setPos(at.x, at.y, at.z);
        v.hurt(v.damageSources().generic(), 1);
        assertTrue(v.isDeadOrDying());
        assertTrue(w.level.getAllEntities().stream().anyMatch(e -> e instanceof SoulDevourer
                && e.position().equals(at)), "devourer where the wearer died");

        // One tick wearing soul leggings is enough to put a creative player back into survival.
        w.player.setGameMode(GameType.CREATIVE);
        wear(w.player, SOUL_LEGGINGS);
        w.tick(1);
        assertEquals(GameType.SURVIVAL, w.player.gameMode.getGameModeForPlayer());
    }

    /**
     * A 50-point hit from a soul-armoured attacker and a generic 0.25 both take exactly 1 health
     * from the devourer.
     */
    @Test
    void j21SoulDevourerTakesOnePerHit() {
        LivingEntity d = w.spawn(ModEntities.SOUL_DEVOURER.get(), 25, 64, 25);
        LivingEntity z = zombie();
        wear(z, SOUL_HELMET, SOUL_CHESTPLATE);
        assertEquals(1, hit(z, d, 50));
        d.setHealth(d.getMaxHealth());
        d.hurt(d.damageSources().generic(), 0.25F);
        assertEquals(d.getMaxHealth() - 1, d.getHealth());
    }

    /**
     * At amplifier 0 the player deals 6 instead of 4 to a zombie and takes 3 instead of 4 from
     * one, while the golem still takes 4; adding amplifier 1 raises this to 8 dealt and 2 taken.
     */
    @Test
    void j22ZombieSlayer() {
        LivingEntity z = zombie(), g = golem(), p = w.player;
        p.addEffect(new MobEffectInstance(ModEffects.ZOMBIE_SLAYER, 600, 0));
        assertEquals(6, hit(p, z, 4));
        assertEquals(3, hit(z, p, 4));
        assertEquals(4, hit(p, g, 4));
        p.addEffect(new MobEffectInstance(ModEffects.ZOMBIE_SLAYER, 600, 1));
        assertEquals(8, hit(p, z, 4));
        assertEquals(2, hit(z, p, 4));

        // Awkward plus rotten flesh gives the slayer potion, and that result is brewed with potato
        // for the long form and with iron ingot for the strong form; potato on an awkward potion
        // gives back the very same stack, meaning no recipe matched.
        ItemStack awkward = PotionContents.createItemStack(Items.POTION, Potions.AWKWARD);
        ItemStack slayer = brew(Items.ROTTEN_FLESH, awkward, ModPotions.ZOMBIE_SLAYER);
        brew(Items.POTATO, slayer, ModPotions.LONG_ZOMBIE_SLAYER);
        brew(Items.IRON_INGOT, slayer, ModPotions.STRONG_ZOMBIE_SLAYER);
        assertSame(awkward, ModLoader.potionBrewing().mix(new ItemStack(Items.POTATO), awkward));
    }

    /**
     * Fails with the ingredient's name if the brew gives the wrong potion, and returns the result
     * so the next brew can start from it.
     */
    static ItemStack brew(Item ingredient, ItemStack in, Holder<Potion> expected) {
        ItemStack out = ModLoader.potionBrewing().mix(new ItemStack(ingredient), in);
        assertTrue(out.get(DataComponents.POTION_CONTENTS).is(expected), ingredient.toString());
        return out;
    }

    /**
     * The arrow is owned by the test player, so anything held in the player's hands is in place
     * when the arrow is added.
     */
    Arrow shoot(double x, double y, double z, Vec3 motion) {
        Arrow a = new Arrow(w.level, w.player);
        a.setPos(x, y, z);
        a.setDeltaMovement(motion);
        w.level.addFreshEntity(a);
        return a;
    }

    @Test
    void j23Arrows() {
        // All three arrows start one block before their target and fly along +x; after 3 ticks the
        // skeleton and skeleton horse are unhurt and their arrows are still in the world, while
        // the zombie's arrow is gone and the zombie is hurt.
        w.level.setDayTime(13000);
        LivingEntity sk = w.spawn(EntityType.SKELETON, 10, 64, 30);
        LivingEntity horse = w.spawn(EntityType.SKELETON_HORSE, 10, 64, 60);
        LivingEntity z = w.spawn(EntityType.ZOMBIE, 10, 64, 110);
        Arrow a1 = shoot(9, 65, 30, new Vec3(1, 0, 0));
        Arrow a2 = shoot(9, 65, 60, new Vec3(1, 0, 0));
        Arrow a3 = shoot(9, 65, 110, new Vec3(1, 0, 0));
        w.tick(3);
        assertEquals(sk.getMaxHealth(), sk.getHealth());
        assertEquals(horse.getMaxHealth(), horse.getHealth());
        assertTrue(a3.isRemoved() && z.getHealth() < z.getMaxHealth());
        assertFalse(a1.isRemoved() || a2.isRemoved());

        // Each arrow flies into a stone block at x 15; only the burning one leaves fire in the air
        // block in front of it at x 14.
        w.level.setBlock(new BlockPos(15, 64, 60), Blocks.STONE.defaultBlockState(), 3);
        w.level.setBlock(new BlockPos(15, 64, 70), Blocks.STONE.defaultBlockState(), 3);
        shoot(12, 64.5, 60, new Vec3(1, 0, 0)).igniteForSeconds(100);
        shoot(12, 64.5, 70, new Vec3(1, 0, 0));
        w.tick(6);
        assertTrue(w.level.getBlockState(new BlockPos(14, 64, 60)).getBlock() == Blocks.FIRE);
        assertTrue(w.level.getBlockState(new BlockPos(14, 64, 70)).isAir());

        // The same arrow gets gravity from a plain bow and loses it once the held bow carries
        // FLAT_SHOT.
        ItemStack bow = new ItemStack(Items.BOW);
        w.player.setItemInHand(InteractionHand.MAIN_HAND, bow);
        assertFalse(shoot(0, 66, -10, new Vec3(0, 0, -1)).isNoGravity());
        bow.enchant(w.level.registryAccess().registryOrThrow(Registries.ENCHANTMENT)
                .getHolderOrThrow(ModEnchantments.FLAT_SHOT), 1);
        assertTrue(shoot(0, 66, -10, new Vec3(0, 0, -1)).isNoGravity());
    }

    /**
     * The loop stops once the skeleton finishes using the bucket or after 40 ticks, whichever
     * comes first; the 40-tick cap keeps it from running forever, and drinking has to take the
     * skeleton from 5 health to 15.
     */
    @Test
    void j24SkeletonDrinksMilk() {
        w.level.setDayTime(13000);
        LivingEntity sk = w.spawn(EntityType.SKELETON, 60, 64, 60);
        sk.setHealth(5);
        sk.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.MILK_BUCKET));
        sk.startUsingItem(InteractionHand.MAIN_HAND);
        // Ticks one at a time so the loop ends on the first tick after the skeleton stops using
        // the item.
        for (int i = 0; i < 40 && sk.isUsingItem(); i++) {
            w.tick(1);
        }
        assertFalse(sk.isUsingItem());
        assertEquals(15, sk.getHealth());
    }
}
