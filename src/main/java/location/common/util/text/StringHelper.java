/*
 * Static helpers: newBuilder seeds a StringBuilder with the given text, and concat joins two
 * strings, writing a null one as "null".
 */
package location.common.util.text;

/** Small string builders for the scanners. */
public class StringHelper {
    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    public static String concat(String first, String second) {
        return first + second;
    }
}
