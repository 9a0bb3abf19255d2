// Stand-in for Minecraft 1.21.1; not the game's code.
package net.minecraft.world.entity.ai.goal;

/**
 * Unlike the game's WrappedGoal, this stub does not extend Goal and forwards only start and stop.
 */
public class WrappedGoal {
    private final Goal goal;
    private final int priority;
    private boolean running;

    public WrappedGoal(int priority, Goal goal) {
        this.priority = priority;
        this.goal = goal;
    }

    public boolean canBeReplacedBy(WrappedGoal other) {
        return goal.isInterruptable() && other.priority < priority;
    }

    public void start() {
        if (!running) {
            running = true;
            goal.start();
        }
    }

    public void stop() {
        if (running) {
            running = false;
            goal.stop();
        }
    }

    public boolean isRunning() {
        return running;
    }

    public int getPriority() {
        return priority;
    }

    public Goal getGoal() {
        return goal;
    }
}
