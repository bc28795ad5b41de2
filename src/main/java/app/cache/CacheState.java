/*
 * Process-wide holder of the host cache's shared parts, created lazily by getInstance. The store
 * and fetcher are created with the holder and never replaced, since their fields are final. policy
 * starts tolerant and, like activeCount, is volatile so a write on one thread is seen by readers
 * on others.
 */
package app.cache;

import android.content.Context;

/**
 * The shared state of the host cache: its store, its policy and its list fetcher.
 */
public class CacheState {

    /** TOLERANT drops expired entries that a fetch did not renew; STRICT keeps them. */
    public enum Policy {
        POLICY_STRICT,
        POLICY_TOLERANT
    }

    private static volatile CacheState instance;

    public final CacheStore cacheStore = new CacheStore();
    public final ListFetcher listFetcher = new ListFetcher();
    public volatile Policy policy = Policy.POLICY_TOLERANT;
    /** How many users have the cache open. */
    public volatile int activeCount;

    public static CacheState getInstance(Context context) {
        // Fast path: once the instance exists, callers return without taking the lock.
        if (instance == null) {
            synchronized (CacheState.class) {
                // Checked again under the lock, because another thread may have created the
                // instance between the first check and acquiring the lock. This keeps the instance
                // to exactly one.
                if (instance == null) {
                    instance = new CacheState();
                }
            }
        }
        return instance;
    }
}
