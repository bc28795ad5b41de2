package app.common.ad.event;

/**
 * String helpers of the thread pools.
 */
public class AdEventBridge {
    public static StringBuilder builderOf(String start) {
        return new StringBuilder(start);
    }
}
