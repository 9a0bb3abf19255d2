/*
 * Registers the server-side handlers for the recruit and equip-soldier payloads that clients send,
 * and runs both on the server thread. Recruiting looks up the entity by ID and checks reach, then
 * picks a price by mob type. If the mob has no owner and the player can pay, it removes the items
 * and writes the player's UUID string into the CONSCRIPTED_OWNER attachment. Equipping reads that
 * same attachment, so only the player who recruited a mob can swap its gear with their main-hand
 * item.
 */
package cn.lanvovik.empire_1777747089.network;

import cn.lanvovik.empire_1777747089.attachment.ModAttachments;
import cn.lanvovik.empire_1777747089.entity.SkeletonEmpireInfantry;
import cn.lanvovik.empire_1777747089.entity.SkeletonHeavyInfantry;
import cn.lanvovik.empire_1777747089.entity.SkeletonKanertCorps;
import cn.lanvovik.empire_1777747089.entity.SkeletonLightInfantryman;
import cn.lanvovik.empire_1777747089.entity.SkeletonSplitter;
import cn.lanvovik.empire_1777747089.entity.ZombieKnightEntity;
import cn.lanvovik.empire_1777747089.entity.ZombieLightInfantryman;
import cn.lanvovik.empire_1777747089.network.payload.ServerboundEquipSoldierPayload;
import cn.lanvovik.empire_1777747089.network.payload.ServerboundRecruitPayload;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.AbstractSkeleton;
import net.minecraft.world.entity.monster.Bogged;
import net.minecraft.world.entity.monster.Drowned;
import net.minecraft.world.entity.monster.Husk;
import net.minecraft.world.entity.monster.Stray;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.monster.ZombifiedPiglin;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class ModPayloads {

    public static void register(final RegisterPayloadHandlersEvent event) {
        // Both payloads are play-phase and server-bound, and they share version "1" with the
        // client-bound payloads.
        final PayloadRegistrar registrar = event.registrar("1");

        registrar.playToServer(
                ServerboundRecruitPayload.TYPE,
                ServerboundRecruitPayload.STREAM_CODEC,
                ModPayloads::handleRecruit
        );

        registrar.playToServer(
                ServerboundEquipSoldierPayload.TYPE,
                ServerboundEquipSoldierPayload.STREAM_CODEC,
                ModPayloads::handleEquipSoldier
        );
    }

    private static void handleRecruit(ServerboundRecruitPayload payload, IPayloadContext context) {
        context.enqueueWork(() -> {
            // The entity ID comes from the client, so it is checked again here: the entity must
            // exist in the player's level, be alive, and be within interaction range plus a 3.0
            // margin.
            if (context.player() instanceof ServerPlayer player) {
                Entity entity = player.level().getEntity(payload.entityId());
                if (entity == null || !entity.isAlive()) return;
                if (!player.canInteractWithEntity(entity, 3.0)) return;

                // If no branch matches, target stays null and cost stays 0, and the block below
                // skips the entity without sending any message.
                Mob target = null;
                int cost = 0;
                ItemStack costItem = ItemStack.EMPTY;

                // Branches are tried in order and the first match wins. The generic Zombie and
                // AbstractSkeleton tests exclude the listed mod types, so those types are never
                // priced by the generic branch.
                if (entity instanceof Zombie zp && !(zp instanceof ZombifiedPiglin) && !(zp instanceof ZombieKnightEntity) && !(zp instanceof ZombieLightInfantryman)) {
                    target = zp;
                    cost = 3;
                    costItem = new ItemStack(Items.IRON_INGOT);
                } else if (entity instanceof ZombieLightInfantryman zli) {
                    target = zli;
                    cost = 3;
                    costItem = new ItemStack(Items.IRON_INGOT);
                } else if (entity instanceof Drowned d) {
                    target = d;
                    cost = 3;
                    costItem = new ItemStack(Items.IRON_INGOT);
                } else if (entity instanceof Husk h) {
                    target = h;
                    cost = 3;
                    costItem = new ItemStack(Items.IRON_INGOT);
                } else if (entity instanceof SkeletonEmpireInfantry sei) {
                    target = sei;
                    cost = 3;
                    costItem = new ItemStack(Items.GOLD_INGOT);
                } else if (entity instanceof AbstractSkeleton sk && !(sk instanceof SkeletonSplitter) && !(sk instanceof SkeletonLightInfantryman) && !(sk instanceof SkeletonHeavyInfantry) && !(sk instanceof SkeletonKanertCorps) && !(sk instanceof SkeletonEmpireInfantry)) {
                    target = sk;
                    cost = 3;
                    costItem = new ItemStack(Items.IRON_INGOT);
                } else if (entity instanceof SkeletonLightInfantryman sli) {
                    target = sli;
                    cost = 3;
                    costItem = new ItemStack(Items.IRON_INGOT);
                } else if (entity instanceof ZombieKnightEntity zk) {
                    target = zk;
                    cost = 2;
                    costItem = new ItemStack(Items.DIAMOND);
                } else if (entity instanceof SkeletonHeavyInfantry shi) {
                    target = shi;
                    cost = 2;
                    costItem = new ItemStack(Items.DIAMOND);
                } else if (entity instanceof SkeletonKanertCorps skc) {
                    target = skc;
                    cost = 2;
                    costItem = new ItemStack(Items.DIAMOND);
                } else if (entity instanceof Bogged b) {
                    target = b;
                    cost = 3;
                    costItem = new ItemStack(Items.IRON_INGOT);
                } else if (entity instanceof Stray s) {
                    target = s;
                    cost = 3;
                    costItem = new ItemStack(Items.IRON_INGOT);
                }

                if (target != null && cost > 0) {
                    // Ownership is checked before any payment, so an already-recruited mob never
                    // costs the player anything. A non-empty owner string means the mob is taken.
                    String existingOwner = target.getData(ModAttachments.CONSCRIPTED_OWNER.get());
                    if (!existingOwner.isEmpty()) return;

                    // Only the main inventory list is counted and consumed; armor and offhand
                    // slots are not.
                    int hasCount = 0;
                    for (ItemStack stack : player.getInventory().items) {
                        if (stack.is(costItem.getItem())) hasCount += stack.getCount();
                    }
                    // The full total is checked before anything is removed, so a player who cannot
                    // pay loses nothing.
                    if (hasCount < cost) {
                        player.sendSystemMessage(Component.translatable("empire_1777747089.recruit.not_enough_cost"));
                        return;
                    }

                    // Items are taken from the first matching slots onward. With cost 3 and iron
                    // stacks of 2 then 5, the first stack drops to 0 and the second to 4.
                    int toConsume = cost;
                    for (int i = 0; i < player.getInventory().items.size() && toConsume > 0; i++) {
                        ItemStack stack = player.getInventory().items.get(i);
                        if (stack.is(costItem.getItem())) {
                            int take = Math.min(toConsume, stack.getCount());
                            stack.shrink(take);
                            toConsume -= take;
                        }
                    }

                    // The owner is stored as the player's UUID string, the same form
                    // handleEquipSoldier compares against.
                    target.setData(ModAttachments.CONSCRIPTED_OWNER.get(), player.getStringUUID());
                    // This clears any current attack target, which may be the recruiting player.
                    target.setTarget(null);
                    player.sendSystemMessage(Component.translatable("empire_1777747089.recruit.success", target.getDisplayName()));
                }
            }
        });
    }

    private static void handleEquipSoldier(ServerboundEquipSoldierPayload payload, IPayloadContext context) {
        context.enqueueWork(() -> {
            if (context.player() instanceof ServerPlayer player) {
                Entity entity = player.level().getEntity(payload.entityId());
                // Any Mob is accepted here; the owner comparison below is what limits this to the
                // player's own recruits.
                if (entity instanceof Mob mob) {
                    if (!player.canInteractWithEntity(mob, 3.0)) return;
                    String ownerId = mob.getData(ModAttachments.CONSCRIPTED_OWNER.get());
                    // Only the player whose UUID string was written at recruitment may change this
                    // mob's gear.
                    if (!ownerId.equals(player.getStringUUID())) return;

                    // slotIndex is an ordinal into EquipmentSlot.values(). Out-of-range values
                    // from the client are ignored rather than causing an exception.
                    EquipmentSlot[] slots = EquipmentSlot.values();
                    if (payload.slotIndex() >= 0 && payload.slotIndex() < slots.length) {
                        EquipmentSlot slot = slots[payload.slotIndex()];

                        // The two stacks are swapped: the player's main-hand stack goes into the
                        // mob's slot, and what the mob wore there goes to the player's main hand.
                        // An empty hand therefore simply takes the item off the mob.
                        ItemStack held = player.getMainHandItem();
                        ItemStack inSlot = mob.getItemBySlot(slot);

                        mob.setItemSlot(slot, held);
                        player.setItemInHand(InteractionHand.MAIN_HAND, inSlot);
                    }
                }
            }
        });
    }
}
