/*
 * Writes the result of a list fetch into the cache store, treating a success code and a failure
 * code differently. The constructor takes the store, policy and fetcher from the cache state it
 * gets for the context, so the updater edits that state's store directly.
 */
package app.cache;

import android.content.Context;

import java.util.Map;

public class CacheUpdater implements ListFetcher.Listener  {

    public final CacheState cacheState;
    public final CacheStore cacheStore;
    public final CacheState.Policy policy;
    public final ListFetcher listFetcher;

    public CacheUpdater(Context context) {
        cacheState = CacheState.getInstance(context);
        cacheStore = cacheState.cacheStore;
        policy = cacheState.policy;
        listFetcher = cacheState.listFetcher;
    }

    /**
     * Status 0 stores every fetched entry, -1 can only remove expired entries, and any other code
     * leaves entries unchanged.
     */
    public void applyUpdate(int statusCode, ListFetcher.ListType oldListType, Map<String, ListFetcher.Entry> fetchedEntries, String redirectDomain) {
        switch (statusCode) {
            case 0:
                for (Map.Entry<String, ListFetcher.Entry> entry : fetchedEntries.entrySet()) {
                    String domain = entry.getKey();
                    ListFetcher.Entry remoteEntry = entry.getValue();

                    if (remoteEntry != null) {
                        CacheStore.CacheEntry cacheEntry = new CacheStore.CacheEntry();
                        cacheEntry.type = remoteEntry.type;
                        // Timestamps are kept in whole seconds, so 5,999 ms becomes 5.
                        cacheEntry.timestamp = System.currentTimeMillis() / 1_000L;
                        cacheEntry.data = remoteEntry.data;
                        cacheEntry.ttl = remoteEntry.ttl;

                        cacheStore.put(domain, cacheEntry);
                    } else if (policy == CacheState.Policy.POLICY_TOLERANT) {
                        // Under the tolerant policy, expired entries without a remote value are dropped
                        CacheStore.CacheEntry existing = cacheStore.get(domain);
                        if (existing != null && existing.isExpired()) cacheStore.entries.remove(domain);
                    }
                }
                break;

            case -1:
                // oldListType must be non-null here because equals is called on it.
                if (oldListType.equals(ListFetcher.ListType.DNLIST_HOSTS) && policy == CacheState.Policy.POLICY_TOLERANT) {
                    // redirectDomain is read as a comma-separated list, so "a.com,b.com" checks
                    // two keys; it must be non-null on this path.
                    for (String domain : redirectDomain.split(",")) {
                        CacheStore.CacheEntry existing = cacheStore.get(domain);
                        if (existing != null && existing.isExpired()) cacheStore.entries.remove(domain);
                    }
                }
                break;
        }

        // Runs for every status code, but only flags the fetcher while the state's active count is
        // positive.
        if (cacheState.activeCount > 0 && !listFetcher.updated) listFetcher.updated = true;
    }
}
