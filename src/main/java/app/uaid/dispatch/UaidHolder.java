/*
 * Holds the shared result handler that UaidForwarder dispatches to.
 */
package app.uaid.dispatch;

public final class UaidHolder {
    public static final UaidHolder INSTANCE = null;
    /**
     * Volatile so a replaced handler is seen by forwarding threads.
     */
    public static volatile UaidResultHandler handler = new UaidResultHandler();
}
