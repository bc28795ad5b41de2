/*
 * Declares an empty public class in the cache package, with no members.
 */
package app.cache;

public class CacheBase {
}
