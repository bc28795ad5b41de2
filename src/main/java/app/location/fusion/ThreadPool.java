/*
 * Creates the single upload thread lazily on the first request and returns that same executor
 * afterwards. The method is synchronized so two first callers cannot create two executors.
 */
package app.location.fusion;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The thread uploads run on. */
public class ThreadPool {
    public static class Holder {
        public static final ThreadPool INSTANCE = new ThreadPool();
    }

    private ExecutorService executor;

    public synchronized ExecutorService getExecutor() {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
        return executor;
    }
}
