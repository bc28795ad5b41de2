/*
 * Shares the request executor. FusionClient sets and clears it and RequestTask compares against
 * it, all while holding this holder's lock.
 */
package app.location.fusion;

import java.util.concurrent.ExecutorService;

/** The executor location requests run on while the client is started. */
public class RequestExecutorHolder {
    public static class Holder {
        public static final RequestExecutorHolder INSTANCE = new RequestExecutorHolder();
    }

    public ExecutorService executor = null;
}
