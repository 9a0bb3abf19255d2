/*
 * Holds every active legion in a static ConcurrentHashMap keyed by the officer's UUID; the map
 * lives in memory and nothing in this class saves it. spawnLegion creates an officer, registers
 * its legion and spawns soldiers tagged with the officer's UUID in MARCH_LEADER. MarchLeaderGoal
 * calls pruneMembers and recruitNearby on the record, and MarchMemberGoal finds its legion by
 * reading that attachment. Once pruneDeadLegions or removeLegion drops a record, leader and member
 * goals see null and clear their own attachments.
 */
package cn.lanvovik.empire_1777747089.entity;

import cn.lanvovik.empire_1777747089.attachment.ModAttachments;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.monster.AbstractSkeleton;
import net.minecraft.world.phys.Vec3;

/**
 * 骷髅远征军全局状态管理。
 *
 * 维护所有活跃的远征军：领袖 UUID → 军团记录（类型 / 成员 UUID 集合 / 当前目标）。
 * - WANDER：每 200 格选新方向继续前进
 * - RAID：寻找最近村庄 → 扫光村民 → 休整一天（24000 tick）→ 寻找新村庄
 */
public final class MarchSystem {

    // ── 常量 ──
    public static final int MIN_SOLDIERS        = 20;
    /**
     * Inclusive, because spawnLegion adds 1 to the bound of nextInt.
     */
    public static final int MAX_SOLDIERS        = 50;
    public static final int WANDER_SEGMENT      = 200;   // 模式 A 每段格数
    /**
     * The two speeds are multipliers given to moveTo.
     */
    public static final double WANDER_SPEED     = 0.5;
    public static final double RAID_SPEED       = 0.75;
    public static final long RAID_REST_TICKS    = 24000;
    /**
     * Used both as the villager scan box around the officer and as the exclusion distance around
     * cleared spots.
     */
    public static final int  CLEAR_RADIUS       = 32;    // 清村检测半径（格）
    public static final int  RECRUIT_RADIUS     = 24;    // 拉扯附近随机骷髅半径（格）
    public static final int  MEMBER_RADIUS      = 12;    // 从属兵跟随半径（格）
    /**
     * Compared against each candidate's nextFloat on every maintenance pass. With 10 eligible
     * skeletons, about 0.5 join per pass.
     */
    public static final float RECRUIT_CHANCE    = 0.05f; // 每次检测 5% 概率招募

    private MarchSystem() {}

    public enum MarchType {
        /** 模式 A：随机方向长途跋涉 */
        WANDER,
        /** 模式 B：寻找村庄 → 屠村 → 休整 */
        RAID
    }

    /**
     * 一个远征军的运行时记录。
     * 仅存在于服务端内存中。
     */
    public static class Legion {
        /**
         * The same UUID is the map key and the value stored in each soldier's MARCH_LEADER
         * attachment.
         */
        public final UUID officerId;
        public final MarchType type;

        /** 成员 UUID（含统领本身） */
        public final Set<UUID> members = new HashSet<>();

        // ── WANDER 字段 ──
        /** 当前目标段终点 BlockPos */
        public BlockPos target;
        /** 本次的方向单位向量 */
        public Vec3 dir = Vec3.ZERO;
        /** 当前段已走的格数 */
        public int wandered = 0;

        // ── RAID 字段 ──
        /** 当前锁定的村庄 BlockPos（null 表搜索中） */
        public BlockPos villageTarget;
        /** 当前村庄休整截止游戏时间（-1 表未休整） */
        public long restUntil = -1;
        /** 已扫清村庄时统领所在的位置，再次搜索时跳过其 CLEAR_RADIUS 格内的村庄 POI */
        public final Set<BlockPos> clearedVillages = new HashSet<>();

        /**
         * target and villageTarget start as null, which sends the leader goal into choosing a
         * direction or searching for a village.
         */
        public Legion(UUID officerId, MarchType type) {
            this.officerId = officerId;
            this.type      = type;
        }
    }

    // ── 静态存储 ──

    private static final Map<UUID, Legion> LEGIONS = new ConcurrentHashMap<>();

    // ── 公开 API ──

    /** 骷髅统领是否正在远征中 */
    public static boolean isInMarch(UUID officerId) {
        return LEGIONS.containsKey(officerId);
    }

    /** 获取远征军记录（可能为 null） */
    public static Legion getLegion(UUID officerId) {
        return LEGIONS.get(officerId);
    }

    /** 根据从属兵的统领附件找到其所属的远征军 */
    public static Legion getLegionOfMember(Mob member) {
        // Null is returned for an empty attachment, for a string that is not a valid UUID (the
        // parse throws IllegalArgumentException), and for a UUID with no legion.
        String officerIdStr = member.getData(ModAttachments.MARCH_LEADER.get());
        if (officerIdStr.isEmpty()) return null;
        try {
            return LEGIONS.get(UUID.fromString(officerIdStr));
        } catch (IllegalArgumentException ignored) {
            return null;
        }
    }

    /** 在服务端召唤一个新的远征骷髅统领团 */
    public static void spawnLegion(ServerLevel level, BlockPos center) {
        RandomSource rng = level.getRandom();

        // ── 召唤骷髅统领 ──
        SkeletonOfficer officer = ModEntities.SKELETON_OFFICER.get().create(level);
        // If creation fails, no legion is registered.
        if (officer == null) return;

        MarchType type = rng.nextBoolean() ? MarchType.WANDER : MarchType.RAID;
        Legion legion = new Legion(officer.getUUID(), type);
        // The officer already has its UUID at creation, so the legion is keyed before positioning
        // and before being added to the world.
        LEGIONS.put(officer.getUUID(), legion);

        officer.setPos(center.getX() + 0.5, center.getY(), center.getZ() + 0.5);
        // IN_MARCH is set alongside the map entry. setPersistenceRequired stops the officer from
        // despawning naturally.
        officer.setData(ModAttachments.IN_MARCH.get(), true);
        officer.setPersistenceRequired();
        officer.finalizeSpawn(level, level.getCurrentDifficultyAt(center), MobSpawnType.EVENT, null);
        level.addFreshEntity(officer);
        legion.members.add(officer.getUUID());

        // ── 生成从属兵 ──
        int count = rng.nextInt(MIN_SOLDIERS, MAX_SOLDIERS + 1);
        // nextInt(20, 51) gives 20 to 50 soldiers.
        for (int i = 0; i < count; i++) {
            // A 50/50 split between light and empire infantry.
            boolean isLight = rng.nextBoolean();
            Mob soldier = isLight
                    ? ModEntities.SKELETON_LIGHT_INFANTRYMAN.get().create(level)
                    : ModEntities.SKELETON_EMPIRE_INFANTRY.get().create(level);
            // A failed creation is skipped, so fewer soldiers than count can spawn.
            if (soldier == null) continue;

            double angle  = rng.nextDouble() * Math.PI * 2;
            // Soldiers are placed on a ring 6 to 14 blocks from the center, all at the center's Y.
            double dist   = 6 + rng.nextDouble() * 8.0;
            soldier.setPos(
                center.getX() + 0.5 + Math.cos(angle) * dist, center.getY(),
                center.getZ() + 0.5 + Math.sin(angle) * dist
            );
            // The officer's UUID string is what getLegionOfMember parses back.
            soldier.setData(ModAttachments.MARCH_LEADER.get(), officer.getUUID().toString());
            soldier.setPersistenceRequired();
            soldier.finalizeSpawn(level, level.getCurrentDifficultyAt(soldier.blockPosition()), MobSpawnType.EVENT, null);
            level.addFreshEntity(soldier);
            legion.members.add(soldier.getUUID());
        }
    }

    /**
     * 拉扯附近随机游荡骷髅（5% 概率）。
     * 仅纳入无主、无统领的骷髅（不含统领）。
     */
    public static void recruitNearby(Legion legion, ServerLevel level, AbstractSkeleton officer) {
        // Only live skeletons without a leader or owner, and not officers, within 24 blocks of the
        // officer's bounds are eligible.
        List<AbstractSkeleton> nearby = level.getEntitiesOfClass(
            AbstractSkeleton.class,
            officer.getBoundingBox().inflate(RECRUIT_RADIUS),
            s -> s.isAlive()
                && s != officer
                && !(s instanceof SkeletonOfficer)
                && s.getData(ModAttachments.MARCH_LEADER.get()).isEmpty()
                && s.getData(ModAttachments.CONSCRIPTED_OWNER.get()).isEmpty()
        );

        for (AbstractSkeleton candidate : nearby) {
            // Already-listed UUIDs are skipped before the roll.
            if (legion.members.contains(candidate.getUUID())) continue;
            if (candidate.getRandom().nextFloat() < RECRUIT_CHANCE) {
                candidate.setData(ModAttachments.MARCH_LEADER.get(), legion.officerId.toString());
                candidate.setPersistenceRequired();
                legion.members.add(candidate.getUUID());
            }
        }
    }

    /** 清除已死亡/消失的成员 UUID 记录 */
    public static void pruneMembers(Legion legion, ServerLevel level) {
        // Any UUID the level cannot resolve is dropped, including entities that are merely not
        // loaded.
        legion.members.removeIf(id -> {
            Entity e = level.getEntity(id);
            return e == null || !e.isAlive();
        });
    }

    /** 清理统领已死亡/消失的军团 */
    public static void pruneDeadLegions(ServerLevel level) {
        // Removing through entrySet removes from the map itself. Members of a dropped legion clear
        // their attachment on their next tick.
        LEGIONS.entrySet().removeIf(entry -> {
            Entity ent = level.getEntity(entry.getKey());
            return ent == null || !ent.isAlive();
        });
    }

    /** 移除指定统领的军团 */
    public static void removeLegion(UUID officerId) {
        // Does nothing if no legion is keyed by this UUID.
        LEGIONS.remove(officerId);
    }
}
