/*
 * Declares a final class whose only member is a public volatile static field of its own type.
 */
package app.cache;

public final class CacheHolder {

    public static volatile CacheHolder instance;
}
