/*
 * A mutable holder for one string answer; volatile makes a value written by one thread visible to
 * a reader on another.
 */
package app.device.id.oaid.core.callback;

/** Receives the OAID that Honor's OAID service answers with. */
public class OaidCallback {
    public volatile String value;
}
