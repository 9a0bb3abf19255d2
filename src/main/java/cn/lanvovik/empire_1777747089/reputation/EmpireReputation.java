/*
 * Reads and writes two integer reputation scores per player, one for skeletons and one for
 * zombies, stored as data attachments on the player. Each add and set method acts only on a
 * ServerPlayer: it writes the attachment and then calls sync, so the client gets both current
 * scores in one payload. Calls made with a client-side player change nothing.
 */
package cn.lanvovik.empire_1777747089.reputation;

import cn.lanvovik.empire_1777747089.attachment.ModAttachments;
import cn.lanvovik.empire_1777747089.network.payload.ClientboundReputationPayload;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.PacketDistributor;

public final class EmpireReputation {
    private EmpireReputation() {}

    public static final int SKELETON_INITIAL = -10;
    public static final int ZOMBIE_INITIAL = -15;
    public static final int HOSTILE_THRESHOLD = -10;
    public static final int ALLY_THRESHOLD = 30;

    public static int getSkeleton(Player player) {
        return player.getData(ModAttachments.SKELETON_REPUTATION.get());
    }

    public static int getZombie(Player player) {
        return player.getData(ModAttachments.ZOMBIE_REPUTATION.get());
    }

    public static void addSkeleton(Player player, int delta) {
        if (player instanceof ServerPlayer serverPlayer) {
            // This is plain int addition with no clamping. For example, a score of -10 with delta
            // 5 is stored as -5.
            int value = getSkeleton(player) + delta;
            player.setData(ModAttachments.SKELETON_REPUTATION.get(), value);
            sync(serverPlayer);
        }
    }

    public static void addZombie(Player player, int delta) {
        if (player instanceof ServerPlayer serverPlayer) {
            int value = getZombie(player) + delta;
            player.setData(ModAttachments.ZOMBIE_REPUTATION.get(), value);
            sync(serverPlayer);
        }
    }

    /**
     * Overwrites the score without reading the old one, then syncs.
     */
    public static void setSkeleton(Player player, int value) {
        if (player instanceof ServerPlayer serverPlayer) {
            player.setData(ModAttachments.SKELETON_REPUTATION.get(), value);
            sync(serverPlayer);
        }
    }

    public static void setZombie(Player player, int value) {
        if (player instanceof ServerPlayer serverPlayer) {
            player.setData(ModAttachments.ZOMBIE_REPUTATION.get(), value);
            sync(serverPlayer);
        }
    }

    /**
     * Sends the skeleton and zombie scores together, so a change to either one resends both.
     */
    public static void sync(ServerPlayer player) {
        PacketDistributor.sendToPlayer(
                player,
                new ClientboundReputationPayload(getSkeleton(player), getZombie(player))
        );
    }

    /**
     * Both deprecated helpers forward to the skeleton score only and never touch the zombie score.
     */
    @Deprecated
    public static int get(Player player) {
        return getSkeleton(player);
    }

    @Deprecated
    public static void add(Player player, int delta) {
        addSkeleton(player, delta);
    }
}
