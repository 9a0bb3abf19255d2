// Stand-in for Minecraft 1.21.1; not the game's code.
package net.minecraft.world.entity.ai.goal;

import java.util.*;
import java.util.stream.Stream;

public class GoalSelector {
    private final List<WrappedGoal> availableGoals = new ArrayList<>();
    private final Map<Goal.Flag, WrappedGoal> lockedFlags = new EnumMap<>(Goal.Flag.class);

    public void addGoal(int priority, Goal goal) {
        availableGoals.add(new WrappedGoal(priority, goal));
        // Keeps goals sorted by priority, where Minecraft keeps insertion order and uses priority
        // only through canBeReplacedBy.
        availableGoals.sort(Comparator.comparingInt(WrappedGoal::getPriority));
    }

    public void removeGoal(Goal goal) {
        for (WrappedGoal wrapped : List.copyOf(availableGoals)) {
            if (wrapped.getGoal() == goal) {
                wrapped.stop();
                availableGoals.remove(wrapped);
            }
        }
        lockedFlags.values().removeIf(w -> w.getGoal() == goal);
    }

    public void tick() {
        for (WrappedGoal wrapped : List.copyOf(availableGoals)) {
            if (wrapped.isRunning() && !wrapped.getGoal().canContinueToUse()) {
                wrapped.stop();
            }
        }
        lockedFlags.values().removeIf(w -> !w.isRunning());

        for (WrappedGoal wrapped : List.copyOf(availableGoals)) {
            if (wrapped.isRunning() || !availableGoals.contains(wrapped) || !flagsFreeFor(wrapped)
                    || !wrapped.getGoal().canUse()) {
                continue;
            }
            for (Goal.Flag flag : wrapped.getGoal().getFlags()) {
                WrappedGoal holder = lockedFlags.get(flag);
                if (holder != null) {
                    holder.stop();
                }
                lockedFlags.put(flag, wrapped);
            }
            wrapped.start();
        }
        lockedFlags.values().removeIf(w -> !w.isRunning());

        // Ticks every running goal each call; there are no disabled flags here, which Minecraft
        // checks before starting or continuing a goal.
        for (WrappedGoal wrapped : List.copyOf(availableGoals)) {
            if (wrapped.isRunning()) {
                wrapped.getGoal().tick();
            }
        }
    }

    private boolean flagsFreeFor(WrappedGoal goal) {
        for (Goal.Flag flag : goal.getGoal().getFlags()) {
            WrappedGoal holder = lockedFlags.get(flag);
            if (holder != null && holder.isRunning() && !holder.canBeReplacedBy(goal)) {
                return false;
            }
        }
        return true;
    }

    public Stream<WrappedGoal> getRunningGoals() {
        return List.copyOf(availableGoals).stream().filter(WrappedGoal::isRunning);
    }
}
