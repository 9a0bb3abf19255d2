/*
 * Keeps a soldier moving around its officer for as long as its MARCH_LEADER attachment names one.
 * tick resolves the legion through MarchSystem.getLegionOfMember and then finds the officer entity
 * by legion.officerId. If either lookup fails, the attachment is cleared, which makes canUse false
 * from then on. Every 60 ticks the soldier picks a random point 2 to 10 blocks from the leader,
 * and any live attack target pauses following.
 */
package cn.lanvovik.empire_1777747089.entity;

import cn.lanvovik.empire_1777747089.attachment.ModAttachments;

import java.util.EnumSet;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.monster.AbstractSkeleton;
import net.minecraft.world.phys.Vec3;

/**
 * 远征从属兵 AI（MarchMemberGoal）。
 * 
 * 依赖 MARCH_LEADER 附件跟随骷髅统领。
 * 统领失效（死亡 / null 引用）时清除附件，不再跟随。
 * 有自身仇恨时不执行跟随。
 */
public class MarchMemberGoal extends Goal {

    private final Mob mob;
    private int repositionTimer = 0;

    public MarchMemberGoal(Mob mob) {
        this.mob = mob;
        this.setFlags(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean canUse() {
        if (mob.level().isClientSide()) return false;
        // An empty string means the soldier has no leader.
        String leaderId = mob.getData(ModAttachments.MARCH_LEADER.get());
        // 没有统领 → 自由独立
        if (leaderId.isEmpty()) return false;
        // 有仇恨 → 不跟随
        return mob.getTarget() == null || !mob.getTarget().isAlive();
    }

    @Override
    public boolean canContinueToUse() {
        // All of canUse's checks are repeated, so clearing the attachment in tick ends the goal.
        if (!canUse()) return false;
        if (!mob.isAlive()) return false;
        // 有仇恨 → 停止跟随
        if (mob.getTarget() != null && mob.getTarget().isAlive()) return false;
        return true;
    }

    @Override
    public void tick() {
        MarchSystem.Legion legion = MarchSystem.getLegionOfMember(mob);
        if (legion == null) {
            // 統領消失，去除数据后保持就地
            mob.setData(ModAttachments.MARCH_LEADER.get(), "");
            return;
        }

        AbstractSkeleton leader = null;
        // The officer must be found by the server level, be an AbstractSkeleton and be alive. An
        // officer the level cannot find counts as gone.
        if (mob.level() instanceof ServerLevel level
            && level.getEntity(legion.officerId) instanceof AbstractSkeleton officer
            && officer.isAlive()) {
            leader = officer;
        }
        if (leader == null) {
            // 统領死亡，去除数据后保持就地
            mob.setData(ModAttachments.MARCH_LEADER.get(), "");
            return;
        }

        // 有自身仇恨 → 不跟随
        if (mob.getTarget() != null && mob.getTarget().isAlive()) return;

        // 定期重新分配到统领周围
        if (repositionTimer-- <= 0) {
            // The distance is 2 to 10 blocks at a random angle around the leader's block center,
            // at that center's height. For example, angle 0 and distance 5 give a point 5 blocks
            // toward +x.
            double angle = mob.getRandom().nextDouble() * Math.PI * 2;
            double dist  = 2.0 + mob.getRandom().nextDouble() * 8.0;
            Vec3 target = Vec3.atCenterOf(leader.blockPosition()).add(
                Math.cos(angle) * dist, 0, Math.sin(angle) * dist
            );
            mob.getNavigation().moveTo(target.x, target.y, target.z, 1.0);
            // Unlike the leader, the soldier does not re-path when navigation finishes, so it
            // waits until the timer runs out. The timer starts at 0, so the first tick moves it.
            repositionTimer = 60;
        }
    }
}
