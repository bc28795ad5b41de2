/*
 * Names the kinds of connection, from none and Wi-Fi to the mobile generations.
 */
package app.sdk.crash.core;

public class NetworkUtils {
    public static class NetworkState {
        public enum NetworkType {
            NONE, WIFI, MOBILE_2G, MOBILE_3G, MOBILE_4G, MOBILE
        }
    }
}
