/*
 * Checks that ThreadPoolManager.defaultExecutor runs a PriorityTask on a thread named with the
 * "tt-default-thread-" prefix. It also checks that CacheUpdater.applyUpdate stores fetched host
 * entries, removes hosts whose fetched entry is null, marks its ListFetcher updated, and, when
 * given a host list, drops the hosts named there.
 */
package app.cache;

import static org.junit.Assert.*;

import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.thread.pool.PriorityTask;
import app.thread.pool.ThreadPoolManager;
import app.thread.pool.ThreadPriority;

/** the thread pools run prioritized tasks on their named threads; the host cache is updated. */
@RunWith(RobolectricTestRunner.class)
public class PoolsAndCacheTest {

    @Test
    public void defaultPoolRunsTasksOnItsNamedThreads() throws Exception {
        // Constructing the manager sets up the static defaultExecutor used below; the instance
        // itself is discarded.
        new ThreadPoolManager();
        CountDownLatch done = new CountDownLatch(1);
        // A one-element array lets the anonymous task hand its thread name back to the test.
        String[] name = new String[1];
        PriorityTask task = new PriorityTask() {
            @Override
            public void run() {
                name[0] = Thread.currentThread().getName();
                done.countDown();
            }
        };
        task.priority = ThreadPriority.HIGHT;
        ThreadPoolManager.defaultExecutor.execute(task);
        // Fails instead of hanging if the task has not run within 5 s.
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertTrue(name[0], name[0].startsWith("tt-default-thread-"));
    }

    @Test
    public void updateStoresFetchedHostsAndDropsExpiredOnes() {
        CacheUpdater updater = new CacheUpdater(RuntimeEnvironment.getApplication());
        CacheStore.CacheEntry stale = new CacheStore.CacheEntry();
        stale.timestamp = 1;
        stale.ttl = 60;
        updater.cacheStore.put("old.example", stale);
        updater.cacheStore.put("moved.example", stale);
        ListFetcher.Entry fetched = new ListFetcher.Entry();
        fetched.data = "10.0.0.1";
        fetched.ttl = 300;
        Map<String, ListFetcher.Entry> entries = new HashMap<>();
        entries.put("new.example", fetched);
        // A null fetched entry makes the update remove old.example from the store.
        entries.put("old.example", null);
        updater.cacheState.activeCount = 1;

        updater.applyUpdate(0, ListFetcher.ListType.DNLIST_HOSTS, entries, null);
        assertEquals("10.0.0.1", updater.cacheStore.get("new.example").data);
        assertFalse(updater.cacheStore.get("new.example").isExpired());
        assertNull(updater.cacheStore.get("old.example"));
        assertTrue(updater.listFetcher.updated);

        // With the host list given, moved.example is dropped, while new.example, also listed,
        // stays present.
        updater.applyUpdate(-1, ListFetcher.ListType.DNLIST_HOSTS, entries, "moved.example,new.example");
        assertNull(updater.cacheStore.get("moved.example"));
        assertNotNull(updater.cacheStore.get("new.example"));
    }
}
