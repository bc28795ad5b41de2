/*
 * A mutable pair of an on/off flag and a timeout in milliseconds, both set by the constructor and
 * writable afterwards.
 */
package app.config.timeout;

/** A switch with a timeout in ms. */
public final class TimedToggle {
    public boolean enabled;
    public long timeoutMs;

    public TimedToggle(boolean enabled, long timeoutMs) {
        this.enabled = enabled;
        this.timeoutMs = timeoutMs;
    }
}
