package cn.lanvovik.empire_1777747089.client;

import cn.lanvovik.empire_1777747089.reputation.EmpireReputation;

/**
 * The local player's reputation as last sent by the server. It starts at the initial values
 * until the first sync arrives.
 */
public final class ClientReputationData {
    private static int skeletonReputation = EmpireReputation.SKELETON_INITIAL;
    private static int zombieReputation = EmpireReputation.ZOMBIE_INITIAL;

    private ClientReputationData() {}

    public static int getSkeletonReputation() {
        return skeletonReputation;
    }

    public static void setSkeletonReputation(int value) {
        skeletonReputation = value;
    }

    public static int getZombieReputation() {
        return zombieReputation;
    }

    public static void setZombieReputation(int value) {
        zombieReputation = value;
    }
}
