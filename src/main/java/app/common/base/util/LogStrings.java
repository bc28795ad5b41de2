/*
 * Stateless string joins for the logger: concat returns the two strings joined, and newBuilder
 * returns a builder seeded with start.
 */
package app.common.base.util;

/**
 * String helpers of the OAuth logger.
 */
public class LogStrings {
    public static String concat(String first, String second) {
        return first + second;
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }
}
