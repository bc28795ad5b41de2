/*
 * Building a manager fills both static executor fields and hands a LOW factory to z_2.z; because
 * the fields are static, each new instance replaces executors from an earlier one, and instance is
 * not set here.
 */
package app.thread.pool;

import com.bytedance.sdk.component.qz.z_2;
import com.bytedance.sdk.component.qz.zl.zl;

import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolManager {
    public static volatile ThreadPoolExecutor apiExecutor;
    public static volatile ThreadPoolExecutor defaultExecutor;

    public static volatile ThreadPoolManager instance;

    public ThreadPoolManager() {
        apiExecutor = ThreadPoolConfig.createApiExecutor();
        // Uses maxPoolSize for both size arguments and the shared defaultQueue.
        defaultExecutor = new zl(ThreadPoolConfig.maxPoolSize, ThreadPoolConfig.maxPoolSize, 1L, TimeUnit.SECONDS, ThreadPoolConfig.defaultQueue, new NamedThreadFactory(ThreadPriority.NORMAL, "tt-default-thread-"));
        z_2.z(new NamedThreadFactory(ThreadPriority.LOW, "tt-delay-thread-"));
    }
}
