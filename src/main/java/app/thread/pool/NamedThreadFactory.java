/*
 * Creates threads named from a per-factory prefix plus a running counter, all in one thread group,
 * and sets each thread's daemon flag and priority. The prefix takes a number from a static counter
 * shared by every factory, so two factories built with the same name still get distinct prefixes.
 */
package app.thread.pool;

import android.text.TextUtils;

import com.bytedance.sdk.component.qz.zl.z;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import app.common.ad.event.AdEventBridge;

public class NamedThreadFactory implements ThreadFactory {
    /**
     * Per-factory count, starting at 1, appended to each thread name.
     */
    public final AtomicInteger threadCounter;

    public final String namePrefix;
    public static final AtomicInteger poolCounter = new AtomicInteger(1);

    public final ThreadGroup threadGroup;
    public final ThreadPriority priority;

    public NamedThreadFactory(ThreadPriority priority, String name) {
        this.threadCounter = new AtomicInteger(1);
        this.priority = priority;
        SecurityManager securityManager = System.getSecurityManager();
        // Threads join the security manager's group if one is installed, otherwise the group of
        // the thread building the factory.
        this.threadGroup = securityManager != null ? securityManager.getThreadGroup() : Thread.currentThread().getThreadGroup();
        if (TextUtils.isEmpty(name)) {
            // For example, the first factory built with an empty name gets "ttdefault-1-thread-",
            // and its first thread is "ttdefault-1-thread-1".
            this.namePrefix = "ttdefault-" + poolCounter.getAndIncrement() + "-thread-";
        } else {
            this.namePrefix = AdEventBridge.builderOf(name).append(poolCounter.getAndIncrement()).append("-thread-").toString();
        }
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new z(this.threadGroup, runnable, this.namePrefix + this.threadCounter.getAndIncrement(), 0L);
        // Forces non-daemon threads whatever the constructed thread started with.
        if (thread.isDaemon()) {
            thread.setDaemon(false);
        }
        // LOW gives priority 1; otherwise a thread not at 5 is set to 3, so one created at 7 ends
        // at 3, while one at 5 stays 5.
        if (priority != null && priority.level == ThreadPriority.LOW.level) {
            thread.setPriority(Thread.MIN_PRIORITY);
        } else if (thread.getPriority() != Thread.NORM_PRIORITY) {
            thread.setPriority(3);
        } else {
            thread.setPriority(Thread.NORM_PRIORITY);
        }
        return thread;
    }
}
