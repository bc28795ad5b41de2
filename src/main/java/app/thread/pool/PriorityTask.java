/*
 * Base for runnables ordered by ThreadPriority, so priority queues such as the shared pool queues
 * take higher levels first; priority starts as NORMAL and subclasses supply run.
 */
package app.thread.pool;

public abstract class PriorityTask implements Comparable, Runnable {
    public ThreadPriority priority = ThreadPriority.NORMAL;

    public PriorityTask() {
    }

    // Tasks with a higher priority level sort first.
    @Override
    public int compareTo(Object other) {
        // The cast throws ClassCastException for other types; for HIGHT (3) against LOW (1), 3 > 1
        // returns -1.
        PriorityTask otherTask = (PriorityTask)other;
        int ownLevel = this.priority.level;
        int otherLevel = otherTask.priority.level;
        byte result;
        if (ownLevel < otherLevel) {
            result = 1;
        } else if (ownLevel > otherLevel) {
            result = -1;
        } else {
            result = 0;
        }
        return result;
    }
}
