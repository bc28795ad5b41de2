/*
 * Holds one process-wide timestamp field that any code can read or overwrite.
 */
package ads.mediation.callbacks;

public class TimestampHolder {
    public static long timestamp;
}
