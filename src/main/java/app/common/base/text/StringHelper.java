/*
 * Builds a location query by plain string concatenation. Callers add pieces with appendParam or
 * appendIntParam, swap a placeholder with replaceParam, or clear a key with replaceAll before
 * appending its new value. Every method is stateless and returns a new string or builder.
 */
package app.common.base.text;

/** Small builders for the location query string. */
public class StringHelper {
    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    public static String appendParam(String query, String param) {
        return query + param;
    }

    public static String appendIntParam(String query, String key, int value) {
        return query + key + value;
    }

    /** Puts param in place of marker, or appends it when the marker is absent. */
    public static String replaceParam(String query, String param, String marker) {
        return query.contains(marker) ? query.replace(marker, param) : query + param;
    }

    /** Drops any earlier value of key and appends the key, ready for its new value. */
    public static StringBuilder replaceAll(String query, String key) {
        // Pattern.quote makes any regex characters in key literal. For example, query
        // "a=1&k=5&b=2" with key "&k=" loses "&k=5", becoming "a=1&b=2", and then gets "&k="
        // appended, giving "a=1&b=2&k=".
        return new StringBuilder(query.replaceAll(java.util.regex.Pattern.quote(key) + "[^&]*", "")).append(key);
    }

    public static String join(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }

    /** key + 1 with a ready SIM, key + 0 without; null when the state is unknown. */
    public static String simParam(String key, int simState) {
        // For example, simParam("sim=", 5) gives "sim=1", simParam("sim=", 1) gives "sim=0", and
        // -1 gives null.
        if (simState < 0) {
            return null;
        }
        return key + (simState == 5 ? 1 : 0);
    }
}
