/*
 * Levels 1 to 3, compared by level in PriorityTask and NamedThreadFactory.
 */
package app.thread.pool;

public enum ThreadPriority {
    LOW(1),
    NORMAL(2),
    HIGHT(3);

    public final int level;

    private ThreadPriority(int level) {
        this.level = level;
    }
}
