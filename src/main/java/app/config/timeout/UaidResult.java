/*
 * An immutable holder of one uaid lookup outcome; all three fields are set once in the
 * constructor, exactly as the caller passes them.
 */
package app.config.timeout;

/** A uaid (carrier-issued user id) result: which carrier answered, the id and any error. */
public class UaidResult {
    public final String carrier;
    public final String uaid;
    public final String error;

    public UaidResult(String carrier, String uaid, String error) {
        this.carrier = carrier;
        this.uaid = uaid;
        this.error = error;
    }
}
