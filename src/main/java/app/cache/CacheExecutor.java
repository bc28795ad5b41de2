/*
 * Hands out one lazily created thread pool through a static accessor that uses double-checked
 * locking on the class object.
 */
package app.cache;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class CacheExecutor {

    /**
     * Keeps 5 core threads and adds threads up to 25 only once the 50-slot queue is full, after
     * which the default handler rejects tasks with an exception; extra threads idle for 20 seconds
     * end.
     */
    public final Executor executor = new ThreadPoolExecutor(
                                        5, /* PoolSize */
                                        25, /* MaxPoolSize */
                                        20, /* Keep Alive Time(s) */
                                        TimeUnit.SECONDS, /* KeepAliveTimeType */
                                        new LinkedBlockingDeque<>(50));

    public static volatile CacheExecutor instance;

    public static CacheExecutor getInstance() {
        if (instance == null) {
            synchronized (CacheExecutor.class) {
                // The second null check stops two threads that both saw null from each building
                // its own instance.
                if (instance == null) {
                    instance = new CacheExecutor();
                }
            }
        }

        return instance;
    }
}
