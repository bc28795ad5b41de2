package app.location.fusion;

import java.util.concurrent.ExecutorService;

/** The executor location requests run on while the client is started. */
public class LocationManagerHolder {
    public static class Holder {
        public static final LocationManagerHolder INSTANCE = new LocationManagerHolder();
    }

    public ExecutorService executor = null;
}
