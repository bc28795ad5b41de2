/*
 * Holds pool sizes and shared queues for the executors, and builds the api executor.
 */
package app.thread.pool;

import com.bytedance.sdk.component.qz.zl.zl;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolConfig {
    public static final int cpuCount = Runtime.getRuntime().availableProcessors();
    /**
     * With 8 cores, 8 / 2 + 1 = 5; with 4 cores, 4 / 2 + 1 = 3, raised to the floor of 4.
     */
    public static final int maxPoolSize = cpuCount / 2 + 1 >= 4 ? cpuCount / 2 + 1 : 4;
    public static final int poolSize = cpuCount / 2 + 1 >= 4 ? cpuCount / 2 + 1 : 4;

    /**
     * Static and unbounded, so every executor built from one queue drains the same tasks; entries
     * must be mutually comparable, such as PriorityTask.
     */
    public static final PriorityBlockingQueue<Runnable> apiQueue = new PriorityBlockingQueue<>();
    public static final PriorityBlockingQueue<Runnable> defaultQueue = new PriorityBlockingQueue<>();

    public static ThreadPoolExecutor createApiExecutor() {
        return new zl(poolSize, poolSize, 1, TimeUnit.SECONDS, apiQueue, new NamedThreadFactory(ThreadPriority.NORMAL, "tt-api-thread-"));
    }
}
