/*
 * Declares the shape of a host-list fetch result. A Listener receives a status, the list type, the
 * fetched entries in a string-keyed map, and a redirect domain. updated is volatile, so a flag set
 * on the fetch thread is seen by other threads.
 */
package app.cache;

import java.util.Map;

/**
 * Fetches a host list; its Listener applies what was fetched.
 */
public class ListFetcher {

    /** Set once an update was applied while the cache is in use. */
    public volatile boolean updated;

    public interface Listener {
        /** statusCode 0: entries fetched; -1: the fetch was redirected to redirectDomain. */
        void applyUpdate(int statusCode, ListType oldListType, Map<String, Entry> fetchedEntries, String redirectDomain);
    }

    public enum ListType {
        /**
         * The only list type declared, so oldListType can only be this value or null.
         */
        DNLIST_HOSTS
    }

    /** One fetched host: its record type, addresses and time to live in seconds. */
    public static class Entry {
        public int type;
        public String data;
        public long ttl;
    }
}
