/*
 * Steers a skeleton officer while MarchSystem holds a legion under its UUID. Each tick it fetches
 * the shared Legion record; every 40 ticks it prunes dead members and tries to recruit, then moves
 * by the legion's type. Wander state (target, dir) and raid state (villageTarget, restUntil,
 * clearedVillages) live on the Legion record, so they survive the goal stopping and restarting,
 * while the three timers belong to this goal instance. Raid mode falls back to wandering whenever
 * no village is known.
 */
package cn.lanvovik.empire_1777747089.entity;

import cn.lanvovik.empire_1777747089.attachment.ModAttachments;

import java.util.EnumSet;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.PoiTypeTags;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.village.poi.PoiManager;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.phys.Vec3;

/**
 * 远征骷髅统领 AI（MarchLeaderGoal）。
 *
 * 统领处于远征中时：定期维护成员并招募附近骷髅，
 * 按军团类型执行漫步（WANDER）或侵村（RAID）移动。
 */
public class MarchLeaderGoal extends Goal {

    private final SkeletonOfficer officer;
    /**
     * Starts at 0, and the post-increment is tested before counting, so maintenance runs on the
     * first tick and then on every 40th tick.
     */
    private int maintenanceTimer = 0;
    /**
     * Forces a fresh path at least every 60 ticks even if navigation still reports a path.
     */
    private int moveTimer = 0;
    /**
     * Ticks left before the next POI search; set to 200 after each search.
     */
    private int villageSearchCooldown = 0;

    public MarchLeaderGoal(SkeletonOfficer officer) {
        this.officer = officer;
        this.setFlags(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean canUse() {
        if (officer.level().isClientSide()) return false;
        // Only the static legion map decides this; the IN_MARCH attachment is not read here.
        return MarchSystem.isInMarch(officer.getUUID());
    }

    @Override
    public boolean canContinueToUse() {
        // The march ending or the officer dying stops the goal.
        if (!canUse()) return false;
        return officer.isAlive();
    }

    @Override
    public void tick() {
        if (!(officer.level() instanceof ServerLevel level)) return;

        MarchSystem.Legion legion = MarchSystem.getLegion(officer.getUUID());
        // Clears IN_MARCH if the record has been removed from the map.
        if (legion == null) {
            // 军团已不存在，重置自身远征状态
            officer.setData(ModAttachments.IN_MARCH.get(), false);
            return;
        }

        // 每 40 tick 维护成员 + 招募
        if (maintenanceTimer++ % 40 == 0) {
            // Pruning runs before recruiting, so recruitment sees only live members.
            MarchSystem.pruneMembers(legion, level);
            MarchSystem.recruitNearby(legion, level, officer);
        }

        // 移动
        if (legion.type == MarchSystem.MarchType.WANDER) {
            tickWander(legion, level);
        } else {
            tickRaid(legion, level);
        }
    }

    // ── 漫步模式 ──

    private void tickWander(MarchSystem.Legion legion, ServerLevel level) {
        // 到达当前段或没有目标 → 选新方向（只比水平距离，地面高低不同也算到达）
        if (legion.target == null
                || officer.distanceToSqr(legion.target.getX() + 0.5, officer.getY(), legion.target.getZ() + 0.5) < 4) {
            // A new leg starts when there is no target or when the officer is within 2 blocks
            // horizontally (squared distance < 4). A uniform random angle is used, and the offset
            // is truncated to whole blocks; for example, angle 0 gives +200 on x. wandered is
            // reset here and not updated anywhere in this class.
            double angle = officer.getRandom().nextDouble() * Math.PI * 2;
            legion.dir = new Vec3(Math.cos(angle), 0, Math.sin(angle)).normalize();
            legion.target = officer.blockPosition().offset(
                (int)(legion.dir.x * MarchSystem.WANDER_SEGMENT),
                0,
                (int)(legion.dir.z * MarchSystem.WANDER_SEGMENT)
            );
            legion.wandered = 0;
        }

        // The || short-circuits, so moveTimer only counts down while a path is active.
        if (officer.getNavigation().isDone() || moveTimer-- <= 0) {
            officer.getNavigation().moveTo(
                legion.target.getX(), legion.target.getY(), legion.target.getZ(),
                MarchSystem.WANDER_SPEED
            );
            moveTimer = 60;
        }
    }

    // ── 侵村模式 ──

    private void tickRaid(MarchSystem.Legion legion, ServerLevel level) {
        // Game time is compared with restUntil, which was set when a village was cleared.
        long now = level.getGameTime();

        // 休整中
        if (now < legion.restUntil) {
            // While resting, the officer's navigation is stopped every tick. A restUntil of -1
            // never blocks.
            officer.getNavigation().stop();
            return;
        }

        // 没有村庄目标 → 搜索
        if (legion.villageTarget == null) {
            // During cooldown the legion wanders. After a failed search, the next search comes 201
            // ticks later.
            if (villageSearchCooldown > 0) {
                villageSearchCooldown--;
                tickWander(legion, level);
                return;
            }
            villageSearchCooldown = 200;

            legion.villageTarget = findVillage(level, legion);
            if (legion.villageTarget == null) {
                tickWander(legion, level);
                return;
            }
            // restUntil is already behind now at this point; resetting it to -1 marks that no rest
            // is pending for the new village.
            legion.restUntil = -1;   // 先不标记休整
        }

        // 检查是否抵达村庄并扫清村民
        double distToVillage = officer.distanceToSqr(Vec3.atCenterOf(legion.villageTarget));
        // 400 is 20 squared, so this means within 20 blocks of the POI's block center.
        if (distToVillage < 400) { // 20 格内
            // 检查村庄内有无存活村民
            boolean cleared = level.getEntitiesOfClass(
                AbstractVillager.class,
                officer.getBoundingBox().inflate(MarchSystem.CLEAR_RADIUS),
                LivingEntity::isAlive
            ).isEmpty();

            if (cleared) {
                // The officer's own position is recorded, not the POI's. findVillage then skips
                // every POI within CLEAR_RADIUS of this spot.
                legion.clearedVillages.add(officer.blockPosition());
                legion.villageTarget = null;
                // The rest lasts RAID_REST_TICKS from now; tickRaid returns early until then.
                legion.restUntil = now + MarchSystem.RAID_REST_TICKS;
                officer.getNavigation().stop();
                return;
            }
            // 若没清完，继续向村庄移动
        }

        // 移动
        if (officer.getNavigation().isDone() || moveTimer-- <= 0) {
            // Same re-path rule as wandering, but aimed at the village POI at RAID_SPEED.
            officer.getNavigation().moveTo(
                legion.villageTarget.getX(), legion.villageTarget.getY(), legion.villageTarget.getZ(),
                MarchSystem.RAID_SPEED
            );
            moveTimer = 60;
        }
    }

    private BlockPos findVillage(ServerLevel level, MarchSystem.Legion legion) {
        // Any village POI counts, free or occupied, except those within the 32 blocks scanned where
        // an earlier village was cleared. A radius of 1024 can be a large scan, which is why it runs
        // under the cooldown.
        Optional<BlockPos> pos = level.getPoiManager().findClosest(
            p -> p.is(PoiTypeTags.VILLAGE),
            p -> legion.clearedVillages.stream().noneMatch(
                cleared -> cleared.distSqr(p) <= MarchSystem.CLEAR_RADIUS * MarchSystem.CLEAR_RADIUS),
            officer.blockPosition(),
            1024,    // 搜索半径 1024 格
            PoiManager.Occupancy.ANY
        );
        // Null means no qualifying POI; tickRaid treats that as a reason to keep wandering.
        return pos.orElse(null);
    }
}
