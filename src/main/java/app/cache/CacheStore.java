/*
 * Maps domains to entries in a ConcurrentHashMap, so put and get can run on several threads. A put
 * for a known domain replaces its entry, and get returns null for an unknown one. A null domain or
 * entry throws NullPointerException, because ConcurrentHashMap rejects null keys and values.
 */
package app.cache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The host cache: domain → the addresses last fetched for it.
 */
public class CacheStore {

    public final Map<String, CacheEntry> entries = new ConcurrentHashMap<>();

    public void put(String domain, CacheEntry entry) {
        entries.put(domain, entry);
    }

    public CacheEntry get(String domain) {
        return entries.get(domain);
    }

    public static class CacheEntry {
        public int type;
        /** Seconds since the epoch when the entry was stored. */
        public long timestamp;
        public String data;
        /** Seconds the entry stays valid. */
        public long ttl;

        public boolean isExpired() {
            // Milliseconds are cut to whole seconds first. With timestamp 1000 and ttl 60, the
            // entry is still valid at second 1060 and expired from 1061, because the test is
            // strictly greater.
            return System.currentTimeMillis() / 1_000L > timestamp + ttl;
        }
    }
}
